/*
 * Adds nothing to BaseResponse; its type marks the result that ExternalReportResponseParser fills.
 */
package com.evvavo.sdk.android.datasource.responce;

public class ExternalReportResponse extends BaseResponse {
}
