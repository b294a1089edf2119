/*
 * Base for fullscreen controllers: load with a listener, then show.
 */
package com.evvavo.sdk.android.view.thirdParty;

public abstract class ExternalFullscreenBannerController {
    public abstract void showBanner();

    public abstract void loadBanner(ExternalFullscreenAdListener adListener);
}
