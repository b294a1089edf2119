/*
 * Callbacks a fullscreen controller uses to report its load result, clicks, closing and display
 * back to the caller, each passing the controller that raised it.
 */
package com.evvavo.sdk.android.view.thirdParty;

public interface ExternalFullscreenAdListener {
    public void onReceiveAd(ExternalFullscreenBannerController externalBannerController);

    public void onFailedToReceiveAd(ExternalFullscreenBannerController externalBannerController);

    public void onClick(ExternalFullscreenBannerController externalBannerController);

    public void onClose(ExternalFullscreenBannerController externalBannerController);

    public void onShow(ExternalFullscreenBannerController externalBannerController);
}
