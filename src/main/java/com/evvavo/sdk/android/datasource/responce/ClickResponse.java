/*
 * Adds nothing to BaseResponse; its type marks the result that ClickResponseParser fills.
 */
package com.evvavo.sdk.android.datasource.responce;

public class ClickResponse extends BaseResponse {
}
