/*
 * Fixed banner dimensions an ad slot can request, with fullscreen as its own case.
 */
package com.evvavo.sdk.android.view;

public enum BannerSize {
    BANNER_SIZE_320x50,
    BANNER_SIZE_728x90,
    BANNER_SIZE_FULLSCREEN
}
