/*
 * Mutable holder for a video banner's ad type, network, markup, refresh interval and network
 * settings; BannerJsonWorker.loadVideoBanner sets only the ad type and markup.
 */
package com.evvavo.sdk.android.datasource.dataobjects;

import java.util.HashMap;
import java.util.Map;

public class VideoBannerInfo {
    private String adType;
    private String network;
    private String htmlCode;

    /**
     * Stays 0 unless set, since the loader never assigns it.
     */
    private int refreshInterval;

    public String getHtmlCode() {
        return htmlCode;
    }

    public void setHtmlCode(String htmlCode) {
        this.htmlCode = htmlCode;
    }

    /**
     * Created once per instance, and the getter returns this same map, so callers add entries to
     * it directly.
     */
    private Map<String, String> networkSettings = new HashMap<String, String>();

    public VideoBannerInfo() {
    }

    public Map<String, String> getNetworkSettings() {
        return networkSettings;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }
}
