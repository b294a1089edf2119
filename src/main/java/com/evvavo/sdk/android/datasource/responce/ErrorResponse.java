/*
 * Adds nothing to BaseResponse; only its type sets it apart from the other results.
 */
package com.evvavo.sdk.android.datasource.responce;

public class ErrorResponse extends BaseResponse {
}
