/*
 * Handles the answer to an external report. The shared parser base gets the body and a fresh
 * ExternalReportResponse, and this class contributes only the request name and a parse step with
 * nothing to extract.
 */
package com.evvavo.sdk.android.datasource.jsonworkers;

import com.evvavo.sdk.android.datasource.DataStorageException;
import com.evvavo.sdk.android.datasource.responce.ExternalReportResponse;

public class ExternalReportResponseParser extends AbstractResponseParser<ExternalReportResponse> {

    public ExternalReportResponseParser(String responseStr) throws DataStorageException {
        // Declares DataStorageException because the base constructor does.
        super(responseStr, new ExternalReportResponse());
    }

    @Override
    protected String getRequestTag() {
        // Matches the path NetworkConfig.getExternalReport appends.
        return "externalReport";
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
