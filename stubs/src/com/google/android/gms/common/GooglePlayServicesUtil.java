// Stand-in for Google Play services (not the real SDK): only the members this library calls.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

    /** The stand-in's services are always there and up to date. */
    public static int isGooglePlayServicesAvailable(Context context) {
        // The real method checks the device's installed services.
        return ConnectionResult.SUCCESS;
    }
}
