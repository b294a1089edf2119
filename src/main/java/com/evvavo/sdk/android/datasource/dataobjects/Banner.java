/*
 * Holds one banner's three ids and its BannerData, and exposes the markup and refresh interval
 * straight from that data.
 */
package com.evvavo.sdk.android.datasource.dataobjects;

import com.evvavo.sdk.android.datasource.data.BannerData;
import com.evvavo.sdk.android.datasource.data.BaseData;

public class Banner extends BaseDataObject {
    private long id;
    private long serverId;
    private long parentId;
    private BannerData data;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    @Override
    public long getServerId() {
        return serverId;
    }

    @Override
    public void setServerId(long id) {
        this.serverId = id;
    }

    @Override
    public long getParentId() {
        return parentId;
    }

    @Override
    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    @Override
    public BannerData getData() {
        return data;
    }

    @Override
    public void setData(BaseData data) {
        // The cast throws ClassCastException for any BaseData that is not a BannerData, so only
        // BannerData may be set here.
        this.data = (BannerData) data;
    }

    /**
     * The markup to show, or for a video ad its video URL.
     */
    public String getHtml() {
        // Reads through data, so calling this before setData throws NullPointerException.
        return data.html;
    }

    public int getRefreshInterval() {
        // Fails with the same NullPointerException as getHtml when data is unset.
        return data.refreshInterval;
    }
}
