// Stand-in for the AdMob SDK (not the real SDK): "loads" an ad for any ad unit id, and showing it
// opens and closes it at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener = new AdListener();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null || adUnitId.isEmpty())
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        else
            adListener.onAdLoaded();
    }

    /**
     * Opens and closes even unloaded; the real show does nothing without a loaded ad.
     */
    public void show() {
        adListener.onAdOpened();
        adListener.onAdClosed();
    }
}
