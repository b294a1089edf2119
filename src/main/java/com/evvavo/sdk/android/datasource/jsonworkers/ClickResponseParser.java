/*
 * Handles the answer to a click report. AbstractResponseParser receives the body with a fresh
 * ClickResponse, and this subclass adds only its request name and a parse step that has no field
 * of its own to read.
 */
package com.evvavo.sdk.android.datasource.jsonworkers;

import com.evvavo.sdk.android.datasource.DataStorageException;
import com.evvavo.sdk.android.datasource.responce.ClickResponse;

public class ClickResponseParser extends AbstractResponseParser<ClickResponse> {

    public ClickResponseParser(String responseStr) throws DataStorageException {
        // Declares DataStorageException because the base constructor does.
        super(responseStr, new ClickResponse());
    }

    @Override
    protected String getRequestTag() {
        // Matches the path NetworkConfig.getClick appends.
        return "click";
    }

    /**
     * The answer to a report carries only the common fields, so an OK is only logged.
     */
    @Override
    protected void parseResponse() {
        // logEmpty comes from the base class; nothing is set on the response here.
        logEmpty();
    }
}
