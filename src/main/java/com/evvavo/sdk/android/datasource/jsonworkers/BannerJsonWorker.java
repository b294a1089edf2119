/*
 * Static helpers that map one banner JSON object into a Banner, an ExternalBannerInfo or a
 * VideoBannerInfo. They read keys through the opt methods, so absent keys yield "" or 0 instead of
 * throwing. The objects they return are filled only from the keys each method reads.
 */
package com.evvavo.sdk.android.datasource.jsonworkers;

import com.evvavo.sdk.android.AdsLogger;
import com.evvavo.sdk.android.datasource.data.BannerData;
import com.evvavo.sdk.android.datasource.dataobjects.Banner;
import com.evvavo.sdk.android.datasource.dataobjects.ExternalBannerInfo;
import com.evvavo.sdk.android.datasource.dataobjects.VideoBannerInfo;

import java.util.Iterator;

import org.json.JSONObject;

public class BannerJsonWorker {

    public static Banner loadBanner(JSONObject jsonObject) {
        BannerData bannerData = new BannerData();

        bannerData.adType = jsonObject.optString("adType");
        bannerData.refreshInterval = jsonObject.optInt("refreshInterval");
        bannerData.width = jsonObject.optInt("width");
        bannerData.height = jsonObject.optInt("height");

        // A non-empty videoUrl wins over html. If both are empty, html is left null.
        if(!jsonObject.optString("videoUrl").equals("")){
            bannerData.html = jsonObject.optString("videoUrl");
         } else if (!jsonObject.optString("html").equals("")) {
            bannerData.html = jsonObject.optString("html");
        }

        Banner banner = new Banner();
        banner.setData(bannerData);
        return banner;
    }

    public static ExternalBannerInfo loadExternalBanner(JSONObject jsonObject) {
        ExternalBannerInfo result = new ExternalBannerInfo();

        result.setAdType(jsonObject.optString("adType"));
        result.setNetwork(jsonObject.optString("adNetworkId"));
        result.setRefreshInterval(jsonObject.optInt("refreshInterval"));

        // Absent or non-object settings leave the map empty.
        JSONObject networkSettingsObject = jsonObject.optJSONObject("adNetworkSettings");
        if (networkSettingsObject != null) {
            // Each settings key is copied into the info object's live map, with its value read
            // through optString.
            Iterator keys = networkSettingsObject.keys();
            while(keys.hasNext()){
                String key = (String)keys.next();
                result.getNetworkSettings().put(key, networkSettingsObject.optString(key));
            }
        }

        return result;
    }

    /**
     * Only adType and html are read. Network and refresh interval keep their defaults.
     */
    public static VideoBannerInfo loadVideoBanner(JSONObject jsonObject) {
        VideoBannerInfo result = new VideoBannerInfo();

        try {
            result.setAdType(jsonObject.optString("adType"));
            result.setHtmlCode(jsonObject.optString("html"));
        } catch (Exception e) {
            AdsLogger.Log("JSON parser throw exception");
        }

        return result;
    }
}
