/*
 * Reply fields for a direct-deals video report.
 */
package com.evvavo.sdk.android.datasource.responce;

public class DirectDealsVideoReportResponse extends BaseResponse {
  public String adType;
  public String videoUrl;
  public String endScreenHtml;
}
