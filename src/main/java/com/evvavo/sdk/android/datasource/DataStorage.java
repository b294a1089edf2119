/*
 * Performs each API call synchronously on the calling thread. It checks connectivity, reads the
 * session token stored for the banner's ad place, builds the body with ApiRequestBuilder and sends
 * it through NetworkUtils. It then parses the reply with the matching parser and stores the
 * session token and TTL the reply carries for the next call. All five public methods repeat these
 * steps and differ only in the builder steps, NetworkUtils method and parser. A ServerException
 * from building or sending is rethrown as DataStorageException. One shared instance holds the
 * NetworkUtils and the session tokens.
 */
package com.evvavo.sdk.android.datasource;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evvavo.sdk.android.datasource.jsonworkers.BannerResponseParser;
import com.evvavo.sdk.android.datasource.jsonworkers.ClickResponseParser;
import com.evvavo.sdk.android.datasource.jsonworkers.ExternalReportResponseParser;
import com.evvavo.sdk.android.datasource.jsonworkers.ImpressionResponseParser;
import com.evvavo.sdk.android.datasource.jsonworkers.VideoReportResponseParser;
import com.evvavo.sdk.android.datasource.responce.BannerResponse;
import com.evvavo.sdk.android.datasource.responce.ClickResponse;
import com.evvavo.sdk.android.datasource.responce.ExternalReportResponse;
import com.evvavo.sdk.android.datasource.responce.ImpressionResponse;
import com.evvavo.sdk.android.datasource.responce.VideoReportResponse;
import com.evvavo.sdk.android.datasource.server.ExternalBannerStatus;
import com.evvavo.sdk.android.datasource.server.NetworkUtils;
import com.evvavo.sdk.android.datasource.server.ServerException;
import com.evvavo.sdk.android.view.BannerConfiguration;

public class DataStorage {

    /**
     * Created eagerly when the class loads; getInstance always returns this object.
     */
    private static DataStorage instance = new DataStorage();
    /**
     * Starts as NetworkUtils.getInstance(); setNetworkUtils replaces it for every later call on
     * the shared instance.
     */
    private NetworkUtils networkUtils;

    /* Set network utils manually. */
    public void setNetworkUtils(NetworkUtils networkUtils) { this.networkUtils = networkUtils; }

    /**
     * Session tokens kept per ad place id, read before each request and overwritten after each
     * parsed response.
     */
    private SessionDataStorage sessionDataStorage = new SessionDataStorage();

    private DataStorage() {
        this.networkUtils = NetworkUtils.getInstance();
    }

    public static DataStorage getInstance() { return instance; }

    /* Banner request. */
    public BannerResponse getBanner(final BannerConfiguration configuration, final Context context)
            throws DataStorageException {

        String response = null;
        String sessionToken = null;

        try {
            // With no connection nothing is sent, and the stored session token is left unchanged.
            if (!checkInternet(context))
                throw new DataStorageException("No internet connection", null);

            /* Prepare request. */
            sessionToken = sessionDataStorage.getSessionToken(configuration.getBannerId());
            response = networkUtils.getBanner(
                    new ApiRequestBuilder(configuration, sessionToken, context)
                            .bannerRequest()
                            .build());

            /* Parse response. */
            BannerResponse bannerResponse = new BannerResponseParser(response).parse();

            /* Save session token. */
            sessionDataStorage.setSessionToken(
                    configuration.getBannerId(),
                    bannerResponse.sessionToken,
                    bannerResponse.sessionTTL);

            return bannerResponse;

        } catch (ServerException e) {
            // Network and build errors reach callers only as DataStorageException, with the same
            // message.
            throw new DataStorageException(e.getMessage(), e);
        }
    }


    /**
     * Impression report: the request carries the configuration's token and, when adId is not null,
     * the ad network id.
     */
    public ImpressionResponse impression(final String adId, final BannerConfiguration configuration, final Context context)
            throws DataStorageException {

        String response = null;
        String sessionToken = null;

        try {
            if (!checkInternet(context))
                throw new DataStorageException("No internet connection", null);

            /* Get current session token. */
            sessionToken = sessionDataStorage.getSessionToken(configuration.getBannerId());

            /* Prepare request. */
            response = networkUtils.impression(
                    new ApiRequestBuilder(configuration, sessionToken, context)
                            .registerImpression()
                            .withAdNetworkId(adId)
                            .build());

            /* Parse response. */
            ImpressionResponse impressionResponse = new ImpressionResponseParser(response).parse();

            /* Save session token. */
            sessionDataStorage.setSessionToken(
                    configuration.getBannerId(),
                    impressionResponse.sessionToken,
                    impressionResponse.sessionTTL);

            return impressionResponse;

        } catch (ServerException e) {
            throw new DataStorageException(e.getMessage(), e);
        }
    }

    /* Report click. */
    public ClickResponse click(final String adId, final BannerConfiguration configuration, final Context context)
            throws DataStorageException {

        String response = null;
        String sessionToken = null;

        try {
            if (!checkInternet(context))
                throw new DataStorageException("No internet connection", null);

            /* Get current session token. */
            sessionToken = sessionDataStorage.getSessionToken(configuration.getBannerId());

            /* Prepare request. */
            response = networkUtils.click(
                    new ApiRequestBuilder(configuration, sessionToken, context)
                            .registerClick()
                            .withAdNetworkId(adId)
                            .build()
            );

            /* Parse response. */
            ClickResponse clickResponse = new ClickResponseParser(response).parse();

            /* Save session token. */
            sessionDataStorage.setSessionToken(
                    configuration.getBannerId(),
                    clickResponse.sessionToken,
                    clickResponse.sessionTTL);

            return clickResponse;

        } catch (ServerException e) {
            throw new DataStorageException(e.getMessage(), e);
        }
    }

    /**
     * External report: like click, plus the ExternalBannerStatus written as the status field;
     * status must not be null.
     */
    public ExternalReportResponse externalReport(final String adId, final ExternalBannerStatus status, final BannerConfiguration configuration, final Context context)
            throws DataStorageException {

        String response = null;
        String sessionToken = null;

        try {
            if (!checkInternet(context))
                throw new DataStorageException("No internet connection", null);

            // The token is read per ad place id, so reports for different ad places keep separate
            // sessions.
            sessionToken = sessionDataStorage.getSessionToken(configuration.getBannerId());
            response = networkUtils.externalReport(
                    new ApiRequestBuilder(configuration, sessionToken, context)
                            .registerExternalReport()
                            .withAdNetworkId(adId)
                            .withExternalBannerStatus(status)
                            .build()
            );


            ExternalReportResponse externalReportResponse = new ExternalReportResponseParser(response).parse();

            sessionDataStorage.setSessionToken(configuration.getBannerId(), externalReportResponse.sessionToken, externalReportResponse.sessionTTL);

            return externalReportResponse;

        } catch (ServerException e) {
            throw new DataStorageException(e.getMessage(), e);
        }

    }

    /**
     * Video report: the same steps as impression, with NetworkUtils.videoReport and its own
     * parser.
     */
    public VideoReportResponse videoReport(final String adId, final BannerConfiguration configuration, final Context context)
            throws DataStorageException {

        String response = null;
        String sessionToken = null;

        try {
            if (!checkInternet(context))
                throw new DataStorageException("No internet connection", null);
            sessionToken = sessionDataStorage.getSessionToken(configuration.getBannerId());
            response = networkUtils.videoReport(
                    new ApiRequestBuilder(configuration, sessionToken, context)
                            .registerVideoReport()
                            .withAdNetworkId(adId)
                            .build());

            // Each reply type has its own parser, but all of them expose sessionToken and
            // sessionTTL, which are stored the same way.
            VideoReportResponse videoReportResponse = new VideoReportResponseParser(response).parse();
            sessionDataStorage.setSessionToken(
                    configuration.getBannerId(),
                    videoReportResponse.sessionToken,
                    videoReportResponse.sessionTTL);

            return videoReportResponse;
        } catch (ServerException e) {
            throw new DataStorageException(e.getMessage(), e);
        }
    }

    /**
     * Returns false for a null context, which the callers report as "No internet connection".
     */
    private static boolean checkInternet(Context context)
            throws DataStorageException {
        if (context == null) return false;

        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no active network, so that case also
        // counts as offline.
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isConnected();
    }
}
