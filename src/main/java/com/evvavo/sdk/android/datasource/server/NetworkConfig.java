/*
 * Builds each endpoint URL by appending a fixed path to Ads.getServer(). Nothing is cached, so a
 * later Ads.init changes every URL built after it.
 */
package com.evvavo.sdk.android.datasource.server;

import com.evvavo.sdk.android.Ads;

/**
 * The request URLs, built on the server that Ads.init set when the request is made.
 */
public class NetworkConfig {

    public static String getGetBanner() {
        return Ads.getServer() + "/getBanner";
    }

    public static String getImpression() {
        return Ads.getServer() + "/impression";
    }

    public static String getClick() {
        return Ads.getServer() + "/click";
    }

    public static String getExternalReport() {
        return Ads.getServer() + "/externalReport";
    }

    public static String getVideoReport() {
        return Ads.getServer() + "/videoReport";
    }
}
