/*
 * Callbacks a video controller reports through; unlike the fullscreen listener, they carry no
 * controller argument.
 */
package com.evvavo.sdk.android.view.thirdParty;

public interface ExternalVideoAdListener {

    public void onReceiveAd();

    public void onFailedToReceiveAd();

    public void onVideoStarted();

    public void onClose();

    public void onShow();

    public void onVideoFinished();

    public void onClick();
}
