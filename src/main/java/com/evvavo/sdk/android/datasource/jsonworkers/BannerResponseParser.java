/*
 * Turns the JSON of a getBanner answer into a BannerResponse. The constructor gives
 * AbstractResponseParser the raw body and an empty BannerResponse. parseResponse then fills the
 * token, the banner, the video info for VIDEO ads, and one ExternalBannerInfo per external entry.
 * Each part is optional in the JSON, and a missing part leaves its field of the response unset.
 */
package com.evvavo.sdk.android.datasource.jsonworkers;

import com.evvavo.sdk.android.datasource.DataStorageException;
import com.evvavo.sdk.android.datasource.dataobjects.ExternalBannerInfo;
import com.evvavo.sdk.android.datasource.responce.BannerResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerResponseParser extends AbstractResponseParser<BannerResponse> {

    public BannerResponseParser(String responseStr) throws DataStorageException {
        super(responseStr, new BannerResponse());
    }

    @Override
    protected String getRequestTag() {
        // The same word as the path NetworkConfig.getGetBanner appends.
        return "getBanner";
    }

    /**
     * "banner" is the ad itself; a VIDEO one also gives the end screen, its html. Each entry of
     * "externalBanners" names an outside network to load instead.
     */
    @Override
    protected void parseResponse() {
        // A missing "token" gives null, through the explicit fallback.
        response.token = jsonObject.optString("token", null);

        // optJSONObject gives null both when "banner" is absent and when it is not an object, so
        // either case skips the banner, including its video part.
        JSONObject banner = jsonObject.optJSONObject("banner");
        if (banner != null) {
            response.banner = BannerJsonWorker.loadBanner(banner);
            // optString without a fallback never returns null, and the constant-first equals would
            // tolerate null anyway; the match is case-sensitive, so "video" is not treated as
            // VIDEO.
            if ("VIDEO".equals(banner.optString("adType"))) {
                response.videoBannerInfo = BannerJsonWorker.loadVideoBanner(banner);
            }
        }

        JSONArray externalBanners = jsonObject.optJSONArray("externalBanners");
        if (externalBanners != null) {
            // Sized from the JSON array, so an empty "externalBanners" gives a zero-length array
            // rather than null, while an absent key leaves the field untouched.
            response.externalBannerInfo = new ExternalBannerInfo[externalBanners.length()];
            for (int i = 0; i < externalBanners.length(); i++) {
                // optJSONObject(i) yields null for an entry that is not an object, and that null
                // is passed to loadExternalBanner as it is.
                response.externalBannerInfo[i] = BannerJsonWorker.loadExternalBanner(externalBanners.optJSONObject(i));
            }
        }
    }
}
