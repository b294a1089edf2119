/*
 * Gathers device facts into two new objects on every call. build fills DeviceInfo from the Build
 * fields, DeviceUtils and the locale of the context. buildDynamic fills DynamicDeviceInfo with the
 * detected location, network type, screen orientation and operator parameters. Since nothing is
 * kept between calls, each request can read the values current at that moment.
 */
package com.evvavo.sdk.android.device;

import android.content.Context;
import android.os.Build;

import com.evvavo.sdk.android.utils.DeviceUtils;

import java.util.Locale;

/**
 * Reads the device's state for the visitor info of each request.
 */
public class DeviceInfoBuilder {

    public static DeviceInfo build(Context context) {
        DeviceInfo deviceInfo = new DeviceInfo();
        // Build fields are static, so they are the same on every call; only the DeviceUtils values
        // and the locale depend on the context.
        deviceInfo.device.vendor = Build.MANUFACTURER;
        deviceInfo.device.model = Build.MODEL;
        // A fixed label, not read from the device.
        deviceInfo.device.platform = "Android";
        deviceInfo.device.osVersion = Build.VERSION.RELEASE;
        deviceInfo.device.useragent = DeviceUtils.getUserAgent(context);
        deviceInfo.device.width = DeviceUtils.getDisplayWidth(context);
        deviceInfo.device.height = DeviceUtils.getDisplayHeight(context);

        // Taken from the context's current configuration. A locale of en_US gives country "US" and
        // locale "en_US", while a language-only locale such as "en" carries no country code.
        Locale locale = context.getResources().getConfiguration().locale;
        deviceInfo.device.country = locale.getCountry();
        deviceInfo.device.locale = locale.toString();
        return deviceInfo;
    }

    public static DynamicDeviceInfo buildDynamic(Context context) {
        DynamicDeviceInfo dynamicDeviceInfo = new DynamicDeviceInfo();
        // Each call asks DeviceUtils again, so the result reflects the moment of the request
        // rather than startup.
        dynamicDeviceInfo.visitorDetectedLocation = DeviceUtils.getVisitorDetectedLocation(context);
        dynamicDeviceInfo.internetAccessType = DeviceUtils.getNetworkType(context);
        dynamicDeviceInfo.screenOrientation = DeviceUtils.getScreenOrientation(context);
        dynamicDeviceInfo.mobileNetworkOperatorParams = DeviceUtils.getMobileNetworkOperatorParams(context);
        return dynamicDeviceInfo;
    }
}
