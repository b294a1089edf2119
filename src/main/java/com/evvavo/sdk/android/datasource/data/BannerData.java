/*
 * Plain banner fields that BannerJsonWorker fills from server JSON.
 */
package com.evvavo.sdk.android.datasource.data;

public class BannerData extends BaseData {

    public String adType;

    public int refreshInterval;
    public int width;
    public int height;

    /**
     * May hold a video URL instead of markup, whichever BannerJsonWorker found first.
     */
    public String html;

}
