// Stand-in for the AdMob SDK (not the real SDK): only the members this library calls.
package com.google.android.gms.ads;

public class AdRequest {
    /** Code of onAdFailedToLoad for a request that can't be served, such as one without an ad unit id. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
