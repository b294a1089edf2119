/*
 * Static helpers that ask Android services for device facts: a device ID, permission and
 * manifest-component checks, connection type, orientation, carrier, last known location and
 * display size. The one piece of in-memory shared state is a cached user-agent string. The
 * device-ID fallback is also kept in default shared preferences so it outlives the process.
 * Several lookups return a default (Unknown, false, 0 or an empty location) instead of throwing
 * when a permission or component is missing.
 */
package com.evvavo.sdk.android.utils;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebView;

import com.evvavo.sdk.android.datasource.server.NetworkConstants;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class DeviceUtils {
    public enum InternetAccessType {
        Wifi,
        Mobile,
        G2,
        G2_5,
        G3,
        G3_5,
        G4,
        Iden,
        Unknown
    }

    public enum ScreenOrientation {
        Landscape,
        Portrait
    }

    /**
     * Filled by getUserAgent on its first call; null means it has not been read yet.
     */
    private static String useragent = null;

    /**
     * Tries sources in order: the advertising ID, then the system ANDROID_ID, then a pseudo-random
     * ID kept in preferences. The preference fallback is used only when the earlier sources give
     * null or one of two fixed values that are treated as unusable.
     */
    public static String getDeviceId(Context context)
    {
        // On the main thread the blocking advertising-ID lookup fails inside GooglePlayUtils and
        // returns null, so the ANDROID_ID is used instead.
        String deviceId = GooglePlayUtils.getAdvertisingId(context);

        if (deviceId == null) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        }

        if (deviceId == null
                || deviceId.equals("9774d56d682e549c")
                || deviceId.equals("0000000000000000"))
        {
            // Once stored, the same pseudo ID is reused on later calls, which keeps the ID stable
            // across restarts on devices without a usable system ID.
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            deviceId = pref.getString(NetworkConstants.PREFS_DEVICE_ID, null);
            if (deviceId == null)
            {
                try {
                    final String id = UUID.randomUUID().toString();
                    MessageDigest digest = MessageDigest.getInstance("MD5");
                    digest.update(id.getBytes(), 0, id.length());
                    // The UUID text is ASCII, so its char length equals its byte length. %032X
                    // left-pads the hex digest to 32 digits even when the leading byte is 0, and
                    // keeping the first 16 gives a 16-character uppercase hex ID.
                    deviceId = String.format("%032X", new BigInteger(1, digest.digest())).substring(0,16);
                } catch (Exception e)
                {
                    Log.d(NetworkConstants.TAG, "Could not generate pseudo unique id", e);
                    deviceId = "9774d56d682e549c";
                }

                // apply() writes the preference asynchronously, so this call does not block on
                // disk.
                pref.edit().putString(NetworkConstants.PREFS_DEVICE_ID, deviceId).apply();
            }

            if (Log.isLoggable(NetworkConstants.TAG, Log.DEBUG))
                Log.d(NetworkConstants.TAG, "Unknown Android ID using pseudo unique id:" + deviceId);
        }
        return deviceId;
    }

    /**
     * Counts permissions held by this app and, during an IPC call, those of the calling process.
     */
    public static boolean hasPermission(Context context, String permission)
    {
        int res = context.checkCallingOrSelfPermission(permission);
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * A service counts only if it is declared in the manifest and enabled; an undeclared one
     * raises NameNotFoundException and gives false.
     */
    public static boolean hasService(Context context, ComponentName service)
    {
        try
        {
            ServiceInfo info = context.getPackageManager().getServiceInfo(service, 0);
            if (info.enabled)
                return true;
            else
                return false;
        } catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    /**
     * Requires two things. The receiver must be declared and enabled, and an intent with the given
     * action, limited to this package, must resolve to a receiver with the same class name. So a
     * declared receiver whose filter lacks the action gives false.
     */
    public static boolean hasReceiver(Context context, final ComponentName receiver, final String action)
    {
        ActivityInfo info;
        try
        {
            info = context.getPackageManager().getReceiverInfo(receiver, 0);
            if (info == null || !info.enabled)
                return false;
        } catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }

        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, PackageManager.GET_INTENT_FILTERS);

        Iterator<ResolveInfo> i = receivers.iterator();
        while (i.hasNext())
        {
            ResolveInfo resolveInfo = i.next();

            if (resolveInfo.activityInfo.name.equals(info.name))
                return true;
        }
        return false;
    }

    public static boolean hasReceiver(Context context, Class<? extends BroadcastReceiver> receiver, final String action)
    {
        ComponentName recv = new ComponentName(context, receiver);
        return hasReceiver(context, recv, action);
    }

    /**
     * getIdentifier returns 0 when this package has no drawable of that name.
     */
    public static int getDrawableResourceId(Context context, final String resourceName) {
        return context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
    }

    public static boolean hasDrawableResource(Context context, final String resourceName) {
        int drawableResourceId = getDrawableResourceId(context, resourceName);
        return  (drawableResourceId != 0) ? true : false;
    }

    /**
     * With exported true, a declared but non-exported activity gives false; otherwise only the
     * enabled flag decides. An undeclared activity gives false.
     */
    public static boolean hasActivity(Context context, ComponentName activity, boolean exported)
    {
        try
        {
            ActivityInfo info = context.getPackageManager().getActivityInfo(activity, 0);
            if (exported && !info.exported)
                return false;
            if (info.enabled)
                return true;
            else
                return false;
        } catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    public static boolean hasActivity(Context context, Class<? extends Activity> activity, boolean exported)
    {
        ComponentName act = new ComponentName(context, activity);
        return hasActivity(context, act, exported);
    }

    /**
     * Creating a WebView is costly, so the string is read once and cached in a static field for
     * the life of the process. A WebView must be created on the UI thread, so the first call
     * belongs there.
     */
    public static String getUserAgent(Context context)
    {
        if (useragent == null)
        {
            WebView browser = new WebView(context);
            useragent = browser.getSettings().getUserAgentString();
        }
        return useragent;
    }

    /**
     * Returns Unknown without ACCESS_NETWORK_STATE, when there is no active network, or for
     * network types other than Wi-Fi and mobile. Mobile networks are then refined by radio
     * technology.
     */
    public static InternetAccessType getNetworkType(Context context)
    {
        if (!hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE))
            return InternetAccessType.Unknown;

        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null)
            return InternetAccessType.Unknown;

        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
            return InternetAccessType.Wifi;

        if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return getCurrentMobileConnection(context);
        }

        return InternetAccessType.Unknown;
    }

    /**
     * NETWORK_TYPE_UNKNOWN and any unlisted newer TelephonyManager network type map to the generic
     * Mobile, never to Unknown.
     */
    private static InternetAccessType getCurrentMobileConnection(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // Several technologies share a bucket: for example, CDMA and GPRS both give G2, while EVDO
        // revisions 0, A and B all give G3.
        int networkType = telephonyManager.getNetworkType();
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return InternetAccessType.Mobile;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return InternetAccessType.G2;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return InternetAccessType.G2_5;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return InternetAccessType.G3;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return InternetAccessType.G2;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return InternetAccessType.G3;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return InternetAccessType.G3;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return InternetAccessType.G2_5;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return InternetAccessType.G3_5;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return InternetAccessType.G3_5;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return InternetAccessType.G3_5;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return InternetAccessType.Iden;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return InternetAccessType.G3;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return InternetAccessType.G4;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return InternetAccessType.G2_5;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return InternetAccessType.G3_5;
            default:
                return InternetAccessType.Mobile;
        }
    }

    /**
     * Only landscape is detected; square or undefined orientations are reported as Portrait.
     */
    public static ScreenOrientation getScreenOrientation(Context context)
    {
        Configuration config = context.getResources().getConfiguration();
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
            return ScreenOrientation.Landscape;

        return ScreenOrientation.Portrait;
    }

    /**
     * The name comes from the telephony service and may be empty, in which case the serializer
     * leaves out the carrier. The mcc and mnc come from the resource configuration, where 0 means
     * undefined.
     */
    public static MobileNetworkOperatorParams getMobileNetworkOperatorParams(Context context) {
        MobileNetworkOperatorParams mobileNetworkOperatorParams = new MobileNetworkOperatorParams();

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        mobileNetworkOperatorParams.name = telephonyManager.getNetworkOperatorName();

        Configuration cfg = context.getResources().getConfiguration();
        mobileNetworkOperatorParams.mcc = cfg.mcc;
        mobileNetworkOperatorParams.mnc = cfg.mnc;

        return mobileNetworkOperatorParams;
    }

    /**
     * Returns an object with lat and lon unset when no location permission is granted, no usable
     * provider is enabled, or no last known fix exists. It never requests a new fix.
     */
    public static VisitorDetectedLocation getVisitorDetectedLocation(Context context) {
        VisitorDetectedLocation visitorDetectedLocation = new VisitorDetectedLocation();
        LocationManager locationManager = null;
        boolean isAccessFineLocation = hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        boolean isAccessCoarseLocation = hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);

        if (isAccessFineLocation || isAccessCoarseLocation) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        Location location = null;
        // Without fine location, GPS is never read, so a coarse-only app depends entirely on the
        // network provider.
        if (locationManager != null) {
            if (isAccessFineLocation) {
                boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (isGpsEnabled) {
                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
            }

            // Order matters. When both permissions are granted and the network provider is
            // enabled, its fix, if it has one, is read last and replaces the GPS result.
            if (isAccessCoarseLocation) {
                boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                if (isNetworkEnabled) {
                    Location networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (networkLocation != null)
                        location = networkLocation;
                }
            }
        }

        if (location != null) {
            visitorDetectedLocation.lat = location.getLatitude();
            visitorDetectedLocation.lon = location.getLongitude();
        }

        return visitorDetectedLocation;
    }

    /**
     * For example, a 1080 by 1920 portrait display gives 1080, the same as its 1920 by 1080
     * landscape form.
     */
    public static int getDisplayMinDimension(Context context)
    {
        return Math.min(getDisplayWidth(context), getDisplayHeight(context));
    }

    public static int getDisplayWidth(Context context)
    {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getWidth();
    }

    public static int getDisplayHeight(Context context)
    {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getHeight();
    }

    /**
     * Scales by the display density: at density 2.0, 16 dp becomes 32 px.
     */
    public static float dpToPx(Context context, float dp) {
        Resources r = context.getResources();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }
}
