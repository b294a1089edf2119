/*
 * Two-valued outcome, OK or ERROR, named after external banners.
 */
package com.evvavo.sdk.android.datasource.server;

public enum ExternalBannerStatus {
    OK,
    ERROR
}
