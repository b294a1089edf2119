// Stand-in for the AdMob SDK (not the real SDK): a plain grey view that "loads" an ad for any
// ad unit id and fails without one.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener = new AdListener();

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        // A tap opens the ad, as the real SDK does.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                adListener.onAdOpened();
            }
        });
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Unlike the real AdView, which throws IllegalStateException when the ad size or unit id is
     * unset, this reports a failed load synchronously.
     */
    public void loadAd(AdRequest request) {
        if (adUnitId == null || adUnitId.isEmpty())
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        else
            adListener.onAdLoaded();
    }

    public void pause() {
    }

    public void resume() {
    }

    /** A destroyed view tells no listener anything more. */
    public void destroy() {
        adListener = new AdListener();
    }
}
