/*
 * Handles the answer to a video report. The base parser receives the body and a fresh
 * VideoReportResponse, and this class adds only the request name and a parse step with no fields
 * to pull out.
 */
package com.evvavo.sdk.android.datasource.jsonworkers;

import com.evvavo.sdk.android.datasource.DataStorageException;
import com.evvavo.sdk.android.datasource.responce.VideoReportResponse;

public class VideoReportResponseParser extends AbstractResponseParser<VideoReportResponse> {

    public VideoReportResponseParser(String responseStr) throws DataStorageException {
        // Declares DataStorageException because the base constructor does.
        super(responseStr, new VideoReportResponse());
    }

    @Override
    protected String getRequestTag() {
        // Matches the path NetworkConfig.getVideoReport appends.
        return "videoReport";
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
