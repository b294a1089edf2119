/*
 * Parses a raw body into a JSONObject once, in the constructor, so a malformed body fails before
 * any field is read.
 */
package com.evvavo.sdk.android.datasource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The parsed body of a server response.
 */
public class JsonEnvelope {
    private final JSONObject jsonObject;

    public JsonEnvelope(String body) throws JSONException {
        // Throws JSONException when the body is not a JSON object, for example "[1]" or "ok".
        jsonObject = new JSONObject(body);
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }
}
