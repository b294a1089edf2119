/*
 * Plain holder for one outside network's ad: its type, network, refresh interval and a map of
 * network settings.
 */
package com.evvavo.sdk.android.datasource.dataobjects;

import java.util.HashMap;
import java.util.Map;

/**
 * An ad of an outside network; its settings (ad unit id, zone id, app id) are filled in place.
 */
public class ExternalBannerInfo {
    private String adType;
    private String network;
    /**
     * Stays 0 until setRefreshInterval is called.
     */
    private int refreshInterval;
    /**
     * Created with the object and never replaced, so it is never null. The getter hands out this
     * same map, so callers add entries to it directly, since there is no setter.
     */
    private Map<String, String> networkSettings = new HashMap<String, String>();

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
