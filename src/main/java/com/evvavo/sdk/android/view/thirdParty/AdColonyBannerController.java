/*
 * Wraps the AdColony SDK as a video ad source for the parent video-banner controller. loadBanner
 * configures AdColony once, using the zone and app ids from the banner's network settings, and
 * registers this object as the availability and reward listener. Later loads answer from the
 * cached availability flag and the zone status. Availability callbacks are forwarded only while
 * shouldNotify is set, and playback callbacks go to the stored adListener. showBanner builds a
 * fresh ad for the zone and plays it only if it is already ready.
 */
package com.evvavo.sdk.android.view.thirdParty;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.jirbo.adcolony.AdColonyVideoAd;
import com.evvavo.sdk.android.AdsLogger;
import com.evvavo.sdk.android.datasource.dataobjects.ExternalBannerInfo;

public class AdColonyBannerController extends ExternalVideoBannerController implements AdColonyAdListener, AdColonyAdAvailabilityListener, AdColonyV4VCListener {

    AdColonyVideoAd videoAd;
    AdColonyV4VCAd v4VCAd;

    /**
     * Last value reported by onAdColonyAdAvailabilityChange; loadBanner combines it with the zone
     * status to answer without configuring again.
     */
    boolean adAvailable = false;
    /**
     * Set after AdColony.configure succeeds, so the SDK and its listeners are set up at most once
     * per controller.
     */
    boolean configured = false;
    /**
     * Static, so the first constructed controller can be reached from anywhere in the process; the
     * constructor checks it to decide whether to initialise.
     */
    public static AdColonyBannerController instance;

    public AdColonyBannerController(final Activity activity, ExternalBannerInfo externalBannerInfo) {
        // Only the first construction sets the fields and publishes itself. Any later construction
        // returns at once and leaves its own activity, banner info and handler unset.
        if (instance != null)
            return;

        this.activity = activity;
        this.externalBannerInfo = externalBannerInfo;
        handler = new Handler();
        instance = this;
    }

    public void setExternalBannerInfo(ExternalBannerInfo externalBannerInfo) {
        this.externalBannerInfo = externalBannerInfo;
    }

    @Override
    public void showBanner() {
        String zoneid = externalBannerInfo.getNetworkSettings().get("zoneid");

        // A V4VC zone uses the reward-capable ad type. Both branches attach this object as
        // listener before checking readiness, and neither does anything if the ad is not ready.
        if (AdColony.isZoneV4VC(zoneid)) {
            v4VCAd = new AdColonyV4VCAd(zoneid).withListener(this);
            if (v4VCAd.isReady()) {
                v4VCAd.show();
            }
        } else {
            videoAd = new AdColonyVideoAd(zoneid).withListener(this);
            if (videoAd.isReady()) {
                videoAd.show();
            }
        }
    }

    @Override
    public void loadBanner(ExternalVideoAdListener parentAdListener) {
        adListener = parentAdListener;
        String zoneid = externalBannerInfo.getNetworkSettings().get("zoneid");
        String appid = externalBannerInfo.getNetworkSettings().get("appid");

        shouldNotify = true;
        // There are three outcomes. The first call with an "unknown" zone configures the SDK; a
        // known zone with an ad already available reports success; anything else reports failure.
        // For example, a second call after an availability callback of true and a status of
        // "active" takes the middle branch.
        if (!configured && isUnknownStatusZone(zoneid)) {
            try {
                String ver = getPackageVersion();
                AdColony.configure(activity, "version:" + ver + ",store:google", appid, zoneid);
                AdColony.addAdAvailabilityListener(this);
                AdColony.addV4VCListener(this);
                configured = true;
                // The status is checked again right after configure; if it is still "unknown",
                // failure goes through the delayed post rather than an immediate one.
                if (isUnknownStatusZone(zoneid)) {
                    postDelayFailedToReceived();
                }
            } catch (Exception exc) {
                AdsLogger.error("AdColony Banner Controller initialization error: ", exc);
                // Unlike the other branches, this one calls the listener directly instead of
                // through a post method.
                adListener.onFailedToReceiveAd();
            }
        } else if (adAvailable && isValidStatusZone(zoneid)) {
            if (adListener != null) {
                postReceivedAd();
            }
        } else if (adListener != null) {
            postFailedToReceived();
            AdsLogger.Log("AdColony banner: nothing to show");
        }
    }

    public String getPackageVersion() {
        // Used when the package info or its versionName is missing; the value ends up in the
        // configure options as "version:<ver>,store:google".
        String appVersion = "1.0";
        try {
            PackageInfo pinfo;
            pinfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            if (pinfo != null && pinfo.versionName != null) {
                appVersion = pinfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException exc) {
            AdsLogger.error("AdColony Banner Controller initialization error: ", exc);
        }
        return appVersion;
    }

    private boolean isUnknownStatusZone(String zoneid) {
        String status = AdColony.statusForZone(zoneid);
        Log.d("statusForZone AdColony is ", status);
        return "unknown".equals(status);
    }

    boolean isValidStatusZone(String zoneid) {
        String status = AdColony.statusForZone(zoneid);
        Log.d("statusForZone AdColony is ", status);
        // Both "loading" and "active" count as valid, so a zone that is still loading is reported
        // as received when the availability flag is true.
        return "loading".equals(status) || "active".equals(status);
    }

        @Override
        public void onAdColonyAdAvailabilityChange(boolean available, String zone_id) {
            adAvailable = available;
            // The cached flag is always updated, but the listener hears about the change only
            // while shouldNotify is set.
            if (shouldNotify) {
                if (available) {
                    postReceivedAd();
        } else {
                    postFailedToReceived();
                }
            }
        }

        @Override
        public void onAdColonyAdAttemptFinished(AdColonyAd adColonyAd) {
            // These are independent if statements rather than else-ifs, so every flag that is true
            // on the ad fires its own callback.
            if (adColonyAd.shown() && adListener != null) {
                adListener.onVideoFinished();
            }

            if ((adColonyAd.noFill() || adColonyAd.notShown()) && adListener != null) {
                postFailedToReceived();
            }

            if (adColonyAd.canceled() && adListener != null) {
                adListener.onClose();
            }

            if (adColonyAd.skipped() && adListener != null) {
                adListener.onClose();
            }
        }

        @Override
        public void onAdColonyAdStarted(AdColonyAd adColonyAd) {
            // Show is reported before video started, in that order.
            if (adListener != null) {
                adListener.onShow();
                adListener.onVideoStarted();
            }
        }

        @Override
        public void onAdColonyV4VCReward(AdColonyV4VCReward adColonyV4VCReward) {

            // Reward results are only logged; nothing is forwarded to adListener.
            if (adColonyV4VCReward.success()) {
                AdsLogger.Log("AdColony V4VCR banner: success");
            }
            AdsLogger.Log("AdColony V4VCR banner name: " + adColonyV4VCReward.name());
            AdsLogger.Log("AdColony V4VCR banner: reward");
        }
}
