/*
 * Builds the JSON body of one API request as text, through a Gson JsonWriter over a StringWriter.
 * The constructor opens the object and writes the fields every request shares. One request-type
 * method such as bannerRequest or registerClick then adds its own fields, optional with-methods
 * add more, and build closes the object and returns the text. Calls must follow that order because
 * each field goes straight into the stream when it is added. Every IOException is rethrown as
 * ServerException.
 */
package com.evvavo.sdk.android.datasource;

import android.content.Context;
import android.util.Log;

import com.evvavo.sdk.android.Ads;
import com.evvavo.sdk.android.datasource.server.ExternalBannerStatus;
import com.evvavo.sdk.android.datasource.server.ServerException;
import com.evvavo.sdk.android.device.DeviceInfoSerializer;
import com.evvavo.sdk.android.utils.DeviceUtils;
import com.evvavo.sdk.android.utils.GooglePlayUtils;
import com.google.gson.stream.JsonWriter;
import com.evvavo.sdk.android.view.BannerConfiguration;
import com.evvavo.sdk.android.view.thirdParty.ExternalAdaptersConfig;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

public class ApiRequestBuilder {
    private final StringWriter stringWriter = new StringWriter();
    private final JsonWriter jsonWriter;

    private BannerConfiguration bannerConfiguration;
    private Context context;
    /**
     * Set once build has closed the object, so repeated build calls return the same text without
     * closing it again.
     */
    private boolean finalized = false;

    public ApiRequestBuilder(final BannerConfiguration bannerConfiguration, final String sessionToken, Context context) throws ServerException {
        this.bannerConfiguration = bannerConfiguration;
        this.context = context;
        jsonWriter = new JsonWriter(stringWriter);

        jsonWriter.setHtmlSafe(true);

        try {
            jsonWriter.beginObject();

            jsonWriter.name("visitorId");
            jsonWriter.value(DeviceUtils.getDeviceId(context));

            jsonWriter.name("visitorInfo");
            DeviceInfoSerializer.serializeToJsonWriter(bannerConfiguration.getDeviceInfo(), jsonWriter);

            jsonWriter.name("visitorDynamicInfo");
            DeviceInfoSerializer.serializeDynamicDeviceInfoToWriter(bannerConfiguration.getDynamicDeviceInfo(), jsonWriter);

            jsonWriter.name("adPlaceId");
            jsonWriter.value(bannerConfiguration.getBannerId());

            // With a null session token the field is left out entirely rather than written as
            // null.
            if (sessionToken != null) {
                jsonWriter.name("sessionToken");
                jsonWriter.value(sessionToken);
            }

        } catch (IOException ioEx) {
            throw new ServerException(ioEx.getMessage(), ioEx);
        }
    }

    public ApiRequestBuilder bannerRequest() throws ServerException {
        try {
            jsonWriter.name("adType");
            // Any banner type other than FULLSCREEN or VIDEO is sent as STANDARD.
            switch (bannerConfiguration.getBannerType()) {
                case FULLSCREEN:
                    jsonWriter.value("FULLSCREEN");
                    break;
                case VIDEO:
                    jsonWriter.value("VIDEO");
                    break;
                case STANDARD:
                    jsonWriter.value("STANDARD");
                    break;
                default:
                    jsonWriter.value("STANDARD");
                    break;
            }

            int gpsVersion = 5089000;
            Log.d(Ads.getTag(), "GooglePlayServices version: " + gpsVersion);

            List<String> supportedAdapters = ExternalAdaptersConfig.getSupportedAdapters();

            boolean isSupported = GooglePlayUtils.isGooglePlayServicesAvailable(context);

            // admob is appended only when Google Play services are available; the list is then
            // written as an array, or omitted when it is empty.
            if (isSupported)
                supportedAdapters.add("admob");

            if (!supportedAdapters.isEmpty()) {
                jsonWriter.name("supportedExternalAdapters");
                jsonWriter.beginArray();
                for (String adapterName : supportedAdapters) {
                    jsonWriter.value(adapterName);
                }
                jsonWriter.endArray();
            }

            jsonWriter.name("doNotTrack");
            jsonWriter.value(GooglePlayUtils.isDoNotTrackEnabled(context));

            int width;
            int height;
            // Width and height are sent in dp. Fullscreen divides the display's pixel size by the
            // density and truncates, e.g. 1080 px at density 2.625 gives 411. The fixed sizes are
            // sent as they are, and an unlisted size falls back to 320x50.
            switch (bannerConfiguration.getBannerSize()) {
                case BANNER_SIZE_FULLSCREEN:
                    width = (int) (DeviceUtils.getDisplayWidth(context) / context.getResources().getDisplayMetrics().density);
                    height = (int) (DeviceUtils.getDisplayHeight(context) / context.getResources().getDisplayMetrics().density);
                    break;

                case BANNER_SIZE_320x50:
                    width = 320;
                    height = 50;
                    break;

                case BANNER_SIZE_728x90:
                    width = 728;
                    height = 90;
                    break;

                default:
                    width = 320;
                    height = 50;
                    break;
            }

            jsonWriter.name("width");
            jsonWriter.value(width);

            jsonWriter.name("height");
            jsonWriter.value(height);

            return this;

        } catch (IOException ioEx) {
            throw new ServerException(ioEx.getMessage(), ioEx);
        }
    }

    /**
     * The four report methods write the same single field, the configuration's token, so their
     * bodies differ only by what the caller adds afterwards.
     */
    public ApiRequestBuilder registerImpression() throws ServerException {
        return withToken();
    }

    public ApiRequestBuilder registerClick() throws ServerException {
        return withToken();
    }

    public ApiRequestBuilder registerExternalReport() throws ServerException {
        return withToken();
    }

    public ApiRequestBuilder registerVideoReport() throws ServerException {
        return withToken();
    }

    private ApiRequestBuilder withToken() throws ServerException {
        try {
            jsonWriter.name("token");
            jsonWriter.value(bannerConfiguration.getToken());
            return this;
        } catch (IOException ioEx) {
            throw new ServerException(ioEx.getMessage(), ioEx);
        }
    }

    public ApiRequestBuilder withAdNetworkId(final String adNetworkId) throws ServerException {
        try {
            // A null id leaves the adNetworkId field out, which is what the AsyncCall overloads
            // without an id produce.
            if (null != adNetworkId) {
                jsonWriter.name("adNetworkId");
                jsonWriter.value(adNetworkId);
            }
            return this;
        } catch (IOException ioEx) {
            throw new ServerException(ioEx.getMessage(), ioEx);
        }
    }

    public ApiRequestBuilder withExternalBannerStatus(ExternalBannerStatus status) throws ServerException {
        try {
            jsonWriter.name("status");
            // status must not be null, since its toString result is written as the value.
            jsonWriter.value(status.toString());
            return this;
        } catch (IOException ioEx) {
            throw new ServerException(ioEx.getMessage(), ioEx);
        }
    }

    public String build() throws ServerException {
        // Add every field before the first build call, because that call closes the object.
        if (!finalized) {
            try {
                finalized = true;
                jsonWriter.endObject();
            } catch (IOException ioEx) {
                throw new ServerException(ioEx.getMessage(), ioEx);
            }
        }

        return stringWriter.toString();
    }
}
