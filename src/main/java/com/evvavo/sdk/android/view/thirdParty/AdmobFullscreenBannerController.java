/*
 * Loads and shows an AdMob interstitial for the given activity, with the ad unit taken from the
 * "adunitid" network setting. loadBanner installs a listener that maps load success to receive,
 * load failure to failure, opening to show, closing to close and leaving the application to click.
 * It then posts the load request to the calling thread's looper. showBanner has no readiness check
 * of its own and calls show on the interstitial directly.
 */
package com.evvavo.sdk.android.view.thirdParty;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evvavo.sdk.android.AdsLogger;
import com.evvavo.sdk.android.datasource.dataobjects.ExternalBannerInfo;

public class AdmobFullscreenBannerController extends ExternalFullscreenBannerController {

    ExternalBannerInfo externalBannerInfo;
    Activity activity;
    InterstitialAd interstitialAd;

    public AdmobFullscreenBannerController(Activity activity, ExternalBannerInfo externalBannerInfo) {
        this.activity = activity;
        this.externalBannerInfo = externalBannerInfo;
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(externalBannerInfo.getNetworkSettings().get("adunitid"));
    }

    @Override
    public void showBanner() {
        interstitialAd.show();
    }

    @Override
    public void loadBanner(final ExternalFullscreenAdListener externalFullscreenAdListener) {
        // One request is built per load and captured by the posted runnable.
        final AdRequest request = new AdRequest.Builder().build();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                externalFullscreenAdListener.onReceiveAd(AdmobFullscreenBannerController.this);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                AdsLogger.Log("Admob fullscreen banner failed: " + i);
                externalFullscreenAdListener.onFailedToReceiveAd(AdmobFullscreenBannerController.this);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                externalFullscreenAdListener.onShow(AdmobFullscreenBannerController.this);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                externalFullscreenAdListener.onClose(AdmobFullscreenBannerController.this);
            }

            // Leaving the app is the event reported as a click; opening counts only as show.
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                externalFullscreenAdListener.onClick(AdmobFullscreenBannerController.this);
            }
        });

        // Posting to the Handler means loadBanner returns before the load starts, and an exception
        // from loadAd is reported as a failed receive.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    interstitialAd.loadAd(request);
                } catch (Exception e) {
                    AdsLogger.error("Fail loading FullscreenAdMob ", e);
                    externalFullscreenAdListener.onFailedToReceiveAd(AdmobFullscreenBannerController.this);
                }
            }
        });
    }
}
