/*
 * Banner reply fields, filled by a response parser, alongside the common status and session
 * fields.
 */
package com.evvavo.sdk.android.datasource.responce;

import com.evvavo.sdk.android.datasource.dataobjects.Banner;
import com.evvavo.sdk.android.datasource.dataobjects.ExternalBannerInfo;
import com.evvavo.sdk.android.datasource.dataobjects.VideoBannerInfo;

public class BannerResponse extends BaseResponse {

    public String token;

    public Banner banner;
    /**
     * Holds an array, so a reply can list several external network entries.
     */
    public ExternalBannerInfo[] externalBannerInfo;
    public VideoBannerInfo videoBannerInfo;

}
