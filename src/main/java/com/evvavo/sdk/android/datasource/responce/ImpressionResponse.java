/*
 * Adds nothing to BaseResponse; its type marks the result that ImpressionResponseParser fills.
 */
package com.evvavo.sdk.android.datasource.responce;

public class ImpressionResponse extends BaseResponse {
}
