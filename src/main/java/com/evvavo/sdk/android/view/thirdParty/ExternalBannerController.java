/*
 * Contract for banner controllers: start a load that reports to a listener, and follow the host's
 * lifecycle.
 */
package com.evvavo.sdk.android.view.thirdParty;

public abstract class ExternalBannerController {
    abstract public void loadBanner(ExternalAdListener externalAdListener);
    abstract public void onPause();
    abstract public void onResume();
    abstract public void onDestroy();
}
