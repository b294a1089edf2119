/*
 * Adds nothing to BaseResponse; its type marks the result that VideoReportResponseParser fills.
 */
package com.evvavo.sdk.android.datasource.responce;

public class VideoReportResponse extends BaseResponse {
}
