/*
 * Single callback through which one BaseResponse is handed to whoever asked for it.
 */
package com.evvavo.sdk.android.datasource;

import com.evvavo.sdk.android.datasource.responce.BaseResponse;

public interface ICallbackResponse {
    void onResponse(BaseResponse response);
}
