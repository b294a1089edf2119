package com.evvavo.sdk.android.datasource.data;

/**
 * Base of the data that a BaseDataObject carries.
 */
public abstract class BaseData {
}
