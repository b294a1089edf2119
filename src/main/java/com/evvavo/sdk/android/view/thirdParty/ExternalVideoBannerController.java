/*
 * Base for video ad controllers: subclasses load and show ads and report load results to the
 * listener through the post helpers, which run on handler. The shouldNotify flag lets a load
 * report at most one outcome: each helper reports only while the flag is set and clears it
 * afterwards, so whichever of success, failure or the timeout runs first wins.
 */
package com.evvavo.sdk.android.view.thirdParty;

import android.app.Activity;
import android.os.Handler;

import com.evvavo.sdk.android.datasource.dataobjects.ExternalBannerInfo;

public abstract class ExternalVideoBannerController {
    protected Activity activity;
    protected ExternalVideoAdListener adListener;
    protected ExternalBannerInfo externalBannerInfo;

    /**
     * Not assigned in this class, so a subclass must set it, and adListener, before any post
     * helper runs.
     */
    protected Handler handler;

    /**
     * In milliseconds, as postDelayed expects: 30000 is a 30-second wait for the network.
     */
    static final int VIDEO_NETWORK_RESPONSE_TIMEOUT = 30000;

    public void setShouldNotify(boolean shouldNotify){
        this.shouldNotify = shouldNotify;
    }

    public abstract void showBanner();

    public abstract void loadBanner(ExternalVideoAdListener adListener);

    /**
     * Starts false, so nothing is reported until setShouldNotify(true) is called for a load.
     */
    protected boolean shouldNotify = false;

    private Runnable failTimeout;

    /**
     * Reports failure after the timeout unless an earlier result has already cleared shouldNotify.
     * A new call cancels the timeout of the load before it.
     */
    protected void postDelayFailedToReceived(){
        Runnable reportFailure = new Runnable() {
            @Override
            public void run() {
                if (ExternalVideoBannerController.this.shouldNotify)
                    ExternalVideoBannerController.this.adListener.onFailedToReceiveAd();
                ExternalVideoBannerController.this.shouldNotify = false;
            }
        };
        handler.removeCallbacks(failTimeout);
        failTimeout = reportFailure;
        handler.postDelayed(reportFailure, VIDEO_NETWORK_RESPONSE_TIMEOUT);
    }

    protected void postFailedToReceived(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ExternalVideoBannerController.this.shouldNotify)
                    ExternalVideoBannerController.this.adListener.onFailedToReceiveAd();
                ExternalVideoBannerController.this.shouldNotify = false;
            }
        });
    }

    protected void postReceivedAd(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ExternalVideoBannerController.this.shouldNotify)
                    ExternalVideoBannerController.this.adListener.onReceiveAd();
                ExternalVideoBannerController.this.shouldNotify = false;
            }
        });
    }
}
