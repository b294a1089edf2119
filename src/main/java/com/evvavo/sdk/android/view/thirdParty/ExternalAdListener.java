/*
 * Callbacks a banner controller uses to report receipt, failure and clicks, each passing the
 * controller itself.
 */
package com.evvavo.sdk.android.view.thirdParty;

public abstract class ExternalAdListener {
    protected abstract void onReceiveAd(ExternalBannerController banner);

    protected abstract void onFailedToReceiveAd(ExternalBannerController banner);

    protected abstract void onClick(ExternalBannerController banner);
}
