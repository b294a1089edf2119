/*
 * Places an AdMob AdView inside a BaseBannerView. The constructor maps the view's banner size to
 * an AdSize and sets the ad unit from the "adunitid" network setting. loadBanner attaches a
 * listener that, on success, clears the host view, adds the ad and reports it; it then queues the
 * ad request on the calling thread's message loop. pause, resume and destroy are passed straight
 * through to the AdView.
 */
package com.evvavo.sdk.android.view.thirdParty;

import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.evvavo.sdk.android.AdsLogger;
import com.evvavo.sdk.android.datasource.dataobjects.ExternalBannerInfo;
import com.evvavo.sdk.android.view.BaseBannerView;

public class AdmobBannerController extends ExternalBannerController {

    BaseBannerView bannerView;
    ExternalBannerInfo externalBannerInfo;
    AdView adView;


    public AdmobBannerController(BaseBannerView bannerView, ExternalBannerInfo externalBannerInfo) {
        this.bannerView = bannerView;
        this.externalBannerInfo = externalBannerInfo;

        AdSize size;
        // Only 728x90 gets its own size; 320x50 and every other value use the standard
        // AdSize.BANNER.
        switch (bannerView.getBannerSize()) {
            case BANNER_SIZE_320x50:
                size = AdSize.BANNER;
                break;
            case BANNER_SIZE_728x90:
                size = new AdSize(728, 90);
                break;
            default:
                size = AdSize.BANNER;
                break;
        }
        // Fields start null inside the constructor, so this test always passes and a new view is
        // created.
        if (adView == null) {
            adView = new AdView(bannerView.getContext());
        }
        adView.setAdSize(size);
        adView.setAdUnitId(externalBannerInfo.getNetworkSettings().get("adunitid"));
    }

    @Override
    public void loadBanner(final ExternalAdListener adListener) {
        // The listener is replaced on each load, so only the most recent ExternalAdListener
        // receives callbacks.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Clearing first leaves the ad as the host view's only child.
                bannerView.clear();
                bannerView.addView(adView);
                adListener.onReceiveAd(AdmobBannerController.this);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                AdsLogger.Log("Admob banner failed: " + i);
                adListener.onFailedToReceiveAd(AdmobBannerController.this);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                adListener.onClick(AdmobBannerController.this);
                super.onAdClosed();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
        });

        // new Handler() binds to the calling thread's Looper, so loadBanner must run on a thread
        // that has one, and the request starts only after loadBanner returns.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // An exception thrown while starting the request is reported as a failed receive,
                // the same as a load-error callback.
                try {
                    adView.loadAd(new AdRequest.Builder().build());
                } catch (Exception e) {
                    AdsLogger.error("Fail loading standardAdMob ", e);
                    adListener.onFailedToReceiveAd(AdmobBannerController.this);
                }
            }
        });
    }

    @Override
    public void onPause() {
        adView.pause();
    }

    @Override
    public void onResume() {
        adView.resume();
    }

    @Override
    public void onDestroy() {
        adView.destroy();
    }
}
