/*
 * Adapts the AppScotch video SDK. loadBanner installs an event listener that maps availability to
 * received or failed notifications and passes playback events to the stored adListener. It then
 * reports success at once if an ad is already available; otherwise it arms a delayed failure and
 * starts init. showBanner plays an ad on the activity and only logs an exception.
 */
package com.evvavo.sdk.android.view.thirdParty;

import android.app.Activity;
import android.os.Handler;

import com.appscotch.AppScotch;
import com.appscotch.AppScotchEventListener;
import com.evvavo.sdk.android.AdsLogger;
import com.evvavo.sdk.android.datasource.dataobjects.ExternalBannerInfo;

public class AppScotchBannerController extends ExternalVideoBannerController {
    String appScotchId;
    /**
     * Set when init returns without throwing and cleared if it throws.
     */
    boolean configured = false;

    public AppScotchBannerController(Activity activity, ExternalBannerInfo externalBannerInfo) {
        this.activity = activity;
        this.externalBannerInfo = externalBannerInfo;
        handler = new Handler();
        appScotchId = externalBannerInfo.getNetworkSettings().get("app_id");
    }

    @Override
    public void loadBanner(ExternalVideoAdListener parentAdListener) {
        adListener = parentAdListener;

        // Set before the listener is installed and before init, so availability events from this
        // load are reported.
        shouldNotify = true;
        AppScotch.setEventListener(new AppScotchEventListener() {
            @Override
            public void onAdAvailable() {
                postReceivedAd();
                AdsLogger.Log("AppScotch Available ");
            }

            @Override
            public void onAdUnavailable() {
                postFailedToReceived();
                AdsLogger.Log("AppScotch Unavailable ");
            }

            @Override
            public void onAdStart() {
                // Video started is reported before show here, the reverse of the AdColony
                // controller.
                adListener.onVideoStarted();
                adListener.onShow();
                AdsLogger.Log("AppScotch AdStart");
            }

            @Override
            public void onAdEnd() {
                adListener.onClose();
                AdsLogger.Log("AppScotch AdEnd");
            }

            @Override
            public void onView(boolean b) {
                // Only a true flag counts as a finished view; false is only logged.
                if (b) {
                    adListener.onVideoFinished();
                }
                AdsLogger.Log("AppScotch VideoView");
            }
        });

        if (!AppScotch.isAdAvailable()) {
            try {
                // The delayed failure is posted before init runs, so it stays pending even if init
                // throws.
                postDelayFailedToReceived();
                AppScotch.init(activity, appScotchId);
                configured = true;
            } catch (Exception exc) {
                AdsLogger.error("AppScotch initialisation error: ", exc);
                configured = false;
            }
        } else {
            postReceivedAd();
            AdsLogger.Log("AppScotch Available ");
        }
    }

    @Override
    public void showBanner() {
        try {
            AppScotch.playAd(activity);
        } catch (Exception exc) {
            AdsLogger.error("AppScotch banner error: ", exc);
        }
    }
}
