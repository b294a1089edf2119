/*
 * Handles the answer to an impression report. The base parser is given the body and a fresh
 * ImpressionResponse, while this class supplies the request name and a parse step that reads no
 * extra fields.
 */
package com.evvavo.sdk.android.datasource.jsonworkers;

import com.evvavo.sdk.android.datasource.DataStorageException;
import com.evvavo.sdk.android.datasource.responce.ImpressionResponse;

public class ImpressionResponseParser extends AbstractResponseParser<ImpressionResponse> {

    public ImpressionResponseParser(String responseStr) throws DataStorageException {
        // Declares DataStorageException because the base constructor does.
        super(responseStr, new ImpressionResponse());
    }

    @Override
    protected String getRequestTag() {
        // Matches the path NetworkConfig.getImpression appends.
        return "impression";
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
