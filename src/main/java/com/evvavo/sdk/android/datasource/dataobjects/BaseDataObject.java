/*
 * Contract for stored objects carrying a local id, a server id, a parent id and a BaseData
 * payload.
 */
package com.evvavo.sdk.android.datasource.dataobjects;

import com.evvavo.sdk.android.datasource.data.BaseData;

public abstract class BaseDataObject {

    public abstract long getId();

    public abstract void setId(long id);

    public abstract long getServerId();

    public abstract void setServerId(long id);

    public abstract long getParentId();

    public abstract void setParentId(long parentId);

    public abstract BaseData getData();

    /**
     * The default body ignores the argument, so subclasses must override this to keep data.
     */
    public void setData(BaseData data) {

    }

}
