/*
 * Reads the advertising ID and its limit-ad-tracking flag from Google Play services. It checks
 * availability first and returns null or false instead of throwing.
 */
package com.evvavo.sdk.android.utils;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.evvavo.sdk.android.Ads;
import com.evvavo.sdk.android.AdsLogger;

public class GooglePlayUtils {
  
  public static boolean isGooglePlayServicesAvailable(Context context) {
	    int connectionResult = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
	    AdsLogger.Log("GooglePlayServices ConnectionResult: " + connectionResult);
	    // An installed but outdated Play services build also counts as available, and every check
	    // logs the raw result code.
	    return connectionResult == ConnectionResult.SUCCESS
                || connectionResult == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
	  }

  public static String getAdvertisingId(Context context) {
	if (isGooglePlayServicesAvailable(context)) {
	    try {
	        // getAdvertisingIdInfo blocks and throws when called on the main thread; that
	        // exception, like any other, is caught below and leads to null.
	        final AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
	        return adInfo != null ? adInfo.getId() : null;
	    }
	    catch (Exception e)
	    {
	    	Log.w(Ads.getTag(), "Google play services unavailable.");
	    }
	}
    return null;

  }

  public static boolean isDoNotTrackEnabled(Context context) {
    if (isGooglePlayServicesAvailable(context))
    {
	    try
	    {
	        final AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
	        // Queries the client afresh rather than reusing an earlier lookup, and any failure
	        // reports tracking as not limited.
	        return adInfo != null ? adInfo.isLimitAdTrackingEnabled() : false;
	    }
	    catch (Exception e)
	    {
	    	Log.w(Ads.getTag(), "Google play services unavailable.");
	    }
    }
    return false;
  }
}
