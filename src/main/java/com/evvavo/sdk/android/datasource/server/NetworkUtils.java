/*
 * Sends SDK requests to the ad server. A lazily created single instance exposes one method per
 * endpoint. Each endpoint method passes a JSON string and a URL from NetworkConfig to
 * makeAPIPostRequest. makeAPIPostRequest POSTs the body with fresh client settings, reads the
 * whole reply as text and logs both directions. Every failure surfaces as a ServerException.
 */
package com.evvavo.sdk.android.datasource.server;

import com.evvavo.sdk.android.AdsLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

public class NetworkUtils {

    private static final String TAG = "NetworkUtils";

    private static NetworkUtils instance;
    /**
     * The instance is created on the first call, after a second null check made while holding the
     * class lock.
     */
    public static NetworkUtils getInstance() {
        if (instance == null) {
            synchronized (NetworkUtils.class) {
                if (instance == null) {
                    instance = new NetworkUtils();
                }
            }
        }

        return instance;
    }

    public String getBanner(String bannerRequest) throws ServerException {
        return makeAPIPostRequest(NetworkConfig.getGetBanner(), bannerRequest);
    }

    public String impression(String impressionRequest) throws ServerException {
        return makeAPIPostRequest(NetworkConfig.getImpression(), impressionRequest);
    }

    public String click(String clickRequest) throws ServerException {
        return makeAPIPostRequest(NetworkConfig.getClick(), clickRequest);
    }

    public String externalReport(String externalReportRequest) throws  ServerException {
        return makeAPIPostRequest(NetworkConfig.getExternalReport(), externalReportRequest);
    }

    public String videoReport(String videoReportRequest) throws ServerException {
        return makeAPIPostRequest(NetworkConfig.getVideoReport(), videoReportRequest);
    }

    /**
     * A new client is built per call and shut down in finally, so its connections are released on
     * success and on every exception.
     */
    public String makeAPIPostRequest(String url, String data) throws ServerException {
        HttpClient httpclient = new DefaultHttpClient();

        AdsLogger.Log(String.format("REQUEST: url %s [%s]", url, data));

        try {
            HttpConnectionParams.setSoTimeout(httpclient.getParams(), NetworkConstants.SOCKET_TIMEOUT);
            HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), NetworkConstants.CONNECTION_TIMEOUT);
            HttpPost post = new HttpPost(url);

            // The body is sent as UTF-8 and labelled as JSON.
            StringEntity entity = new StringEntity(data, "UTF-8");
            entity.setContentType("application/json; charset=UTF-8");
            post.setEntity(entity);

            HttpResponse response = httpclient.execute(post);


            // readLine drops line breaks, so a reply of "a\nb" comes back as "ab". The reader uses
            // the platform default charset.
            InputStream stream = response.getEntity().getContent();
            BufferedReader r = new BufferedReader(new InputStreamReader(stream));
            StringBuilder total = new StringBuilder();
            String line;
            while ((line = r.readLine()) != null) {
                total.append(line);
            }
            String result = total.toString();
            AdsLogger.Log(String.format("RESPONSE: %s", result));

            return result;

        } catch (UnsupportedEncodingException ex) {
            throw new ServerException(ex.getMessage(), ex);
        } catch (ClientProtocolException ex) {
            throw new ServerException(ex.getMessage(), ex);
        } catch (UnknownHostException ex) {
            // Unlike the other branches, this one keeps only a prefixed message and not the cause.
            throw new ServerException(String.format("Unknown host: %s", ex.getMessage()));
        } catch (IOException ex) {
            throw new ServerException(ex.getMessage(), ex);
        } catch (Exception ex) {
            // The catch-all also wraps runtime exceptions, so callers need to handle only
            // ServerException.
            throw new ServerException(ex.getMessage(), ex);
        } finally {
        	httpclient.getConnectionManager().shutdown();
        }

    }

}
