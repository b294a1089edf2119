/*
 * Checks what BannerConfiguration.update, DeviceInfoBuilder and DeviceInfoSerializer gather and
 * write about the device. There is a static device block, a dynamic block with network type,
 * orientation, location and operator, and an app list. Robolectric shadows stand in for the system
 * services, and permissions, connectivity, location fixes and telephony are set before the info is
 * built, because the builders read them at build time. Serialization is checked as a round trip
 * where a parser exists, and otherwise by JSON keys, including keys that must be left out when
 * data is missing.
 */
package com.evvavo.sdk.android.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.evvavo.sdk.android.utils.MobileNetworkOperatorParams;
import com.evvavo.sdk.android.utils.VisitorDetectedLocation;
import com.evvavo.sdk.android.view.BannerConfiguration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    /**
     * Reports an active, connected network of the given ConnectivityManager type with subtype 0.
     * The mobile cases below vary TelephonyManager's network type, not this subtype.
     */
    static void network(Context context, int type) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    static JSONObject dynamicJson(DynamicDeviceInfo info) throws Exception {
        return new JSONObject(DeviceInfoSerializer.serializeDynamicDeviceInfo(info));
    }

    /**
     * The qualifiers give a 400x700 dp landscape screen at mdpi, where one dp is one pixel. The
     * device block is expected to report 700 wide by 400 high.
     */
    @Test
    @Config(qualifiers = "en-rGB-w400dp-h700dp-land-mdpi")
    public void deviceAndVisitorInfo() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Network state and location reads need these permissions; networkTypeMapping shows that
        // without network-state permission the type falls back to UNKNOWN.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        network(activity, ConnectivityManager.TYPE_WIFI);
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(55.75);
        fix.setLongitude(37.62);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // This GPS fix is the one expected in the location block later.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // The network provider is on but has no fix of its own: the GPS fix stands.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The operator name set here is expected back in the dynamic block.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("Test Mobile");

        BannerConfiguration configuration = new BannerConfiguration();
        configuration.update(activity);

        JSONObject visitor = new JSONObject(DeviceInfoSerializer.serialize(configuration.getDeviceInfo()));
        JSONObject device = visitor.getJSONObject("device");
        assertEquals(Build.MANUFACTURER, device.getString("vendor"));
        assertEquals(Build.MODEL, device.getString("model"));
        assertEquals("Android", device.getString("platform"));
        assertEquals(Build.VERSION.RELEASE, device.getString("osVersion"));
        assertFalse(device.getString("userAgent").isEmpty());
        assertEquals(700, device.getInt("width"));
        assertEquals(400, device.getInt("height"));
        assertEquals("GB", device.getString("country"));
        assertEquals("en_GB", device.getString("locale"));
        // parseDevice must return an object equal to the one that was serialized, so the
        // serializer and parser have to agree on every device field.
        assertEquals(configuration.getDeviceInfo().device, DeviceInfoSerializer.parseDevice(device));

        JSONObject dynamic = dynamicJson(configuration.getDynamicDeviceInfo());
        // An active Wi-Fi network maps to WIFI.
        assertEquals("WIFI", dynamic.getString("internetAccessType"));
        // The landscape qualifier comes out as LANDSCAPE.
        assertEquals("LANDSCAPE", dynamic.getString("screenOrientation"));
        // A delta of 0 means the coordinates must pass through with no rounding.
        assertEquals(55.75, dynamic.getJSONObject("visitorDetectedLocation").getDouble("lat"), 0);
        assertEquals(37.62, dynamic.getJSONObject("visitorDetectedLocation").getDouble("lon"), 0);
        assertEquals("Test Mobile", dynamic.getJSONObject("mobileNetworkOperator").getString("name"));

        List<ApplicationInfo> apps = List.of(new ApplicationInfo("com.a"), new ApplicationInfo("com.b"));
        // App list round trip: the parsed list must equal the original element by element, in the
        // same order.
        assertEquals(apps, DeviceInfoSerializer.parseAppList(DeviceInfoSerializer.serializeAppList(apps)));
    }

    @Test
    public void serializerLeavesOutWhatIsUnknown() throws Exception {
        // A default DeviceInfo has no country or locale, and the serializer omits those keys
        // rather than writing null.
        DeviceInfo deviceInfo = new DeviceInfo();
        JSONObject device = new JSONObject(DeviceInfoSerializer.serialize(deviceInfo)).getJSONObject("device");
        assertFalse(device.has("country"));
        assertFalse(device.has("locale"));

        DynamicDeviceInfo info = new DynamicDeviceInfo();
        // Only lat is set; a half-filled location is expected to be dropped altogether.
        info.visitorDetectedLocation = new VisitorDetectedLocation();
        info.visitorDetectedLocation.lat = 1.0;
        info.mobileNetworkOperatorParams = new MobileNetworkOperatorParams();
        // An empty operator name counts as unknown and removes the whole operator block.
        info.mobileNetworkOperatorParams.name = "";
        JSONObject dynamic = dynamicJson(info);
        assertFalse(dynamic.has("visitorDetectedLocation"));
        assertFalse(dynamic.has("mobileNetworkOperator"));
        // With nothing known, the defaults are UNKNOWN for the network and PORTRAIT for
        // orientation.
        assertEquals("UNKNOWN", dynamic.getString("internetAccessType"));
        assertEquals("PORTRAIT", dynamic.getString("screenOrientation"));
    }

    @Test
    public void networkTypeMapping() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        network(context, ConnectivityManager.TYPE_MOBILE);
        // Without ACCESS_NETWORK_STATE the type is UNKNOWN even while a mobile network is active.
        assertEquals("UNKNOWN", dynamicJson(DeviceInfoBuilder.buildDynamic(context)).getString("internetAccessType"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Pairs of TelephonyManager network-type codes and expected labels. For example, 13 (LTE)
        // maps to MOBILE_4G, 14 and 2 both map to MOBILE_2_5G, and 0 (unknown) and 20 (NR) fall
        // back to plain MOBILE.
        Object[][] cases = {{0, "MOBILE"}, {1, "MOBILE_2G"}, {2, "MOBILE_2_5G"}, {3, "MOBILE_3G"}, {8, "MOBILE_3_5G"},
                {11, "MOBILE_IDEN"}, {13, "MOBILE_4G"}, {14, "MOBILE_2_5G"}, {15, "MOBILE_3_5G"}, {20, "MOBILE"}};
        for (Object[] c : cases) {
            shadowOf(telephony).setNetworkType((Integer) c[0]);
            // The message names the code, so a failing row can be identified.
            assertEquals("type " + c[0], c[1], dynamicJson(DeviceInfoBuilder.buildDynamic(context)).getString("internetAccessType"));
        }
        network(context, ConnectivityManager.TYPE_ETHERNET);
        // Ethernet is neither Wi-Fi nor mobile and maps to UNKNOWN.
        assertEquals("UNKNOWN", dynamicJson(DeviceInfoBuilder.buildDynamic(context)).getString("internetAccessType"));
    }
}
