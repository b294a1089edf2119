/*
 * Base for turning a raw server reply into a typed BaseResponse. The constructor unwraps the JSON
 * through JsonEnvelope. parse() then fills the status and session fields shared by every response,
 * and chooses a branch by status. An error reply gets its message and code and is logged. An empty
 * reply is only logged. Every other status goes to the subclass's parseResponse.
 */
package com.evvavo.sdk.android.datasource.jsonworkers;

import com.evvavo.sdk.android.AdsLogger;
import com.evvavo.sdk.android.datasource.DataStorageException;
import com.evvavo.sdk.android.datasource.JsonEnvelope;
import com.evvavo.sdk.android.datasource.responce.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractResponseParser<T extends BaseResponse> {

    protected final JSONObject jsonObject;
    protected final String responseStr;
    protected T response;

    /**
     * Bad JSON fails here, before parse() can run, with the raw text appended to the message.
     */
    protected AbstractResponseParser(String responseStr, T response) throws DataStorageException {
        this.responseStr = responseStr;
        this.response = response;
        try {
            JsonEnvelope jsonEnvelope = new JsonEnvelope(responseStr);
            jsonObject = jsonEnvelope.getJsonObject();
        } catch (JSONException e) {
            throw new DataStorageException(e.getMessage() + "json: " + this.responseStr, e);
        }
    }

    /**
     * A missing responseStatus throws. The session token and TTL are copied only when both keys
     * are present, so a lone token is ignored.
     */
    protected void parseCommonFields(String responseStr) throws DataStorageException {
        try {
            response.responseStatus = jsonObject.getString("responseStatus");
            if (jsonObject.has("sessionToken") && jsonObject.has("sessionTTL")) {
                response.sessionToken = jsonObject.getString("sessionToken");
                response.sessionTTL = jsonObject.getInt("sessionTTL");
            }
        } catch (JSONException e) {
            throw new DataStorageException(e.getMessage() + "json: " + responseStr, e);
        }
    }

    protected void logError() {
        AdsLogger.Log(String.format("%s responseStatus:%s:%d (%s)", getRequestTag(), response.responseStatus,
                response.errorCode, response.message));
    }

    protected void logEmpty() {
        AdsLogger.Log(String.format("%s responseStatus:%s", getRequestTag(), response.responseStatus));
    }

    protected abstract String getRequestTag();

    protected abstract void parseResponse() throws DataStorageException;

    /**
     * Common fields must come first because isError and isEmpty read responseStatus. Missing error
     * fields default to "" and -1. Any status other than ERROR or OK_EMPTY, unknown ones included,
     * reaches parseResponse.
     */
    public final T parse() throws DataStorageException {
        parseCommonFields(responseStr);
        if (response.isError()) {
            response.message = jsonObject.optString("message", "");
            response.errorCode = jsonObject.optInt("errorCode", -1);
            logError();
        } else if (response.isEmpty()) {
            logEmpty();
        } else {
            parseResponse();
        }

        return response;
    }


}
