/*
 * The kinds of ad a banner slot can show: standard, fullscreen or video.
 */
package com.evvavo.sdk.android.view;

public enum BannerType {
    STANDARD,
    FULLSCREEN,
    VIDEO
}
