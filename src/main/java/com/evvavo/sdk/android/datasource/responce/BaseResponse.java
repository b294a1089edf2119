/*
 * Common reply fields: status, error message and code, and session token with its TTL in minutes.
 */
package com.evvavo.sdk.android.datasource.responce;

public abstract class BaseResponse {
    public static final String RESPONSE_STATUS_OK       = "OK";
    public static final String RESPONSE_STATUS_OK_EMPTY = "OK_EMPTY";
    public static final String RESPONSE_STATUS_ERROR    = "ERROR";

    public String responseStatus;

    public String message;
    public int errorCode;

    public String sessionToken;
    public int sessionTTL;

    /**
     * The constant is the receiver, so a null status makes all three checks false rather than
     * throwing.
     */
    public boolean isOk() {
        return RESPONSE_STATUS_OK.equals(responseStatus);
    }

    public boolean isEmpty(){
        return RESPONSE_STATUS_OK_EMPTY.equals(responseStatus);
    }

    public boolean isError() {
        return RESPONSE_STATUS_ERROR.equals(responseStatus);
    }
}
