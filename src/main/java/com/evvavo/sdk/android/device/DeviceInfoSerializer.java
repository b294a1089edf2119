/*
 * Converts device data to and from JSON. Gson's streaming JsonWriter builds the outgoing
 * static-device and dynamic-state documents, and org.json reads device and application objects and
 * round-trips package-name lists. The string-returning entry points create a StringWriter-backed
 * JsonWriter with HTML-safe escaping and hand it to the writer-based methods. Callers can also use
 * those writer-based methods directly to embed the objects in a larger document.
 */
package com.evvavo.sdk.android.device;

import com.evvavo.sdk.android.utils.DeviceUtils;
import com.evvavo.sdk.android.utils.MobileNetworkOperatorParams;
import com.evvavo.sdk.android.utils.VisitorDetectedLocation;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class DeviceInfoSerializer
{
    /**
     * Missing keys do not throw: optString yields an empty string and optInt yields 0. The JSON
     * key userAgent fills the useragent field, and country and locale are not read, so they stay
     * null.
     */
    static public DeviceInfo.Device parseDevice(JSONObject jsonObj) throws JSONException
    {
        DeviceInfo.Device device = new DeviceInfo.Device();
        device.vendor = jsonObj.optString("vendor");
        device.model = jsonObj.optString("model");
        device.platform = jsonObj.optString("platform");
        device.osVersion = jsonObj.optString("osVersion");
        device.width = jsonObj.optInt("width");
        device.height = jsonObj.optInt("height");
        device.useragent = jsonObj.optString("userAgent");

        return device;
    }

    /**
     * An object without a package key gives an ApplicationInfo whose package name is empty.
     */
    static public ApplicationInfo parseApplication(JSONObject jsonObj) throws JSONException
    {
        return new ApplicationInfo(jsonObj.optString("package"));
    }

    public static void serializeVisitorDetectedLocation(JsonWriter jsonWriter, VisitorDetectedLocation visitorDetectedLocation) throws IOException {
        jsonWriter.beginObject();
        jsonWriter.name("lat").value(visitorDetectedLocation.lat);
        jsonWriter.name("lon").value(visitorDetectedLocation.lon);
        jsonWriter.endObject();
    }

    public static void serializeMobileNetworkOperator(JsonWriter jsonWriter, MobileNetworkOperatorParams mobileNetworkOperatorParams) throws IOException {
        jsonWriter.beginObject();
        jsonWriter.name("mcc").value(mobileNetworkOperatorParams.mcc);
        jsonWriter.name("mnc").value(mobileNetworkOperatorParams.mnc);
        jsonWriter.name("name").value(mobileNetworkOperatorParams.name);
        jsonWriter.endObject();
    }

    /**
     * Always writes a complete object. The country and locale keys appear only when they are
     * non-null, so consumers must treat them as optional.
     */
    static public void serializeDevice(JsonWriter json, DeviceInfo.Device obj) throws IOException
    {
        json.beginObject();
        json.name("vendor").value(obj.vendor);
        json.name("model").value(obj.model);
        json.name("platform").value(obj.platform);
        json.name("osVersion").value(obj.osVersion);
        json.name("userAgent").value(obj.useragent);
        json.name("width").value(obj.width);
        json.name("height").value(obj.height);

        if(obj.country != null)
            json.name("country").value(obj.country);
        if(obj.locale != null)
            json.name("locale").value(obj.locale);
        json.endObject();
    }

    /**
     * Emits name/value pairs without opening or closing an object, so the caller must already be
     * inside one, as serialize is. The version string is a fixed literal.
     */
    static public void serializeBody(JsonWriter json, DeviceInfo obj) throws IOException
    {
        json.name("sdkVersion");
        json.value("1.7.8");
        json.name("device");
        DeviceInfoSerializer.serializeDevice(json, obj.device);
    }

    static public void serialize(JsonWriter json, DeviceInfo obj) throws IOException
    {
        json.beginObject();
        serializeBody(json, obj);
        json.endObject();
    }

    static public String serialize(DeviceInfo obj) throws IOException
    {
        StringWriter stringWriter = new StringWriter();
        JsonWriter jsonWriter = new JsonWriter(stringWriter);
        jsonWriter.setHtmlSafe(true);

        serializeToJsonWriter(obj, jsonWriter);

        return stringWriter.toString();
    }

    static public void serializeToJsonWriter(DeviceInfo obj, JsonWriter jsonWriter) throws IOException
    {
        serialize(jsonWriter, obj);
    }

    /**
     * Expects a JSON array of package-name strings, the format serializeAppList produces. It never
     * returns null: on a JSONException the stack trace is printed and the entries parsed before
     * the failure are returned, so input such as "oops" gives an empty list.
     */
    static public List<ApplicationInfo> parseAppList(String s)
    {
        List<ApplicationInfo> list = new ArrayList<ApplicationInfo>();

        try
        {
            JSONArray jsonArray = new JSONArray(s);

            for (int i = 0; i < jsonArray.length(); i++) {
                String pkg = jsonArray.getString(i);
                list.add(new ApplicationInfo(pkg));
            }
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Writes each package name as one array element in list order; for example, two apps give
     * ["a.b","c.d"] and an empty list gives [].
     */
    static public String serializeAppList(List<ApplicationInfo> list)
    {
        JSONStringer jsonStringer = new JSONStringer();
        try
        {
            jsonStringer.array();
            for (ApplicationInfo ai : list)
            {
                jsonStringer.value(ai.packageName);
            }
            jsonStringer.endArray();
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        return jsonStringer.toString();
    }

    /**
     * Translates the enum into the uppercase label used in the outgoing JSON, and Unknown takes
     * the default branch to become UNKNOWN. A null argument throws NullPointerException at the
     * switch.
     */
    private static String serverNetworkTypeFromNetworkType(DeviceUtils.InternetAccessType networkType) {
        String networkTypeString = null;
        switch (networkType)
        {
        case Wifi:
            networkTypeString = "WIFI";
            break;
        case Mobile:
            networkTypeString = "MOBILE";
            break;
        case G2:
            networkTypeString = "MOBILE_2G";
            break;
        case G2_5:
            networkTypeString = "MOBILE_2_5G";
            break;
        case G3:
            networkTypeString = "MOBILE_3G";
            break;
        case G3_5:
            networkTypeString = "MOBILE_3_5G";
            break;
        case G4:
            networkTypeString = "MOBILE_4G";
            break;
        case Iden:
            networkTypeString = "MOBILE_IDEN";
            break;
        default:
            networkTypeString = "UNKNOWN";
        }

        return networkTypeString;
    }

    /**
     * Landscape and Portrait map to their uppercase labels, and the default branch gives UNKNOWN
     * for any other value.
     */
    private static String serverScreenOrientation(DeviceUtils.ScreenOrientation screenOrientation) {
        String screenOrientationString = null;
        switch (screenOrientation)
        {
            case Landscape:
                screenOrientationString = "LANDSCAPE";
                break;
            case Portrait:
                screenOrientationString = "PORTRAIT";
                break;
            default:
                screenOrientationString = "UNKNOWN";
        }

        return screenOrientationString;
    }


    /**
     * internetAccessType and screenOrientation are always written, so both must be non-null.
     * Location and carrier are optional nested objects.
     */
    public static void serializeDynamicDeviceInfoToWriter(DynamicDeviceInfo obj, JsonWriter jsonWriter) throws IOException {
        jsonWriter.beginObject();

        // Location is written only when both coordinates are set, so a partial fix is dropped
        // rather than sent with a null in it.
        if (obj.visitorDetectedLocation != null && (obj.visitorDetectedLocation.lat != null && obj.visitorDetectedLocation.lon != null)) {
            jsonWriter.name("visitorDetectedLocation");
            serializeVisitorDetectedLocation(jsonWriter, obj.visitorDetectedLocation);
        }

        jsonWriter.name("internetAccessType");
        jsonWriter.value(serverNetworkTypeFromNetworkType(obj.internetAccessType));

        jsonWriter.name("screenOrientation");
        jsonWriter.value(serverScreenOrientation(obj.screenOrientation));

        // The carrier object is skipped when its name is null or empty, even if mcc and mnc hold
        // values. For example, name "" with mcc 310 sends no mobileNetworkOperator key.
        if (obj.mobileNetworkOperatorParams != null && obj.mobileNetworkOperatorParams.name != null && !"".equals(obj.mobileNetworkOperatorParams.name)) {
            jsonWriter.name("mobileNetworkOperator");
            serializeMobileNetworkOperator(jsonWriter, obj.mobileNetworkOperatorParams);
        }

        jsonWriter.endObject();
    }

    public static String serializeDynamicDeviceInfo(DynamicDeviceInfo obj) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonWriter jsonWriter = new JsonWriter(stringWriter);
        jsonWriter.setHtmlSafe(true);

        serializeDynamicDeviceInfoToWriter(obj, jsonWriter);

        return stringWriter.toString();
    }
}
