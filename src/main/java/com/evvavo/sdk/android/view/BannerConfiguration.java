/*
 * Holds the parameters sent with banner requests and reports for one placement: device snapshots,
 * placement id, size, type, server token, session data and a timestamp in whole minutes. A
 * configuration starts without device info until update(context) fills both snapshots. The copy
 * constructor takes an independent snapshot, so a report sent later carries the values of the
 * moment it was copied.
 */
package com.evvavo.sdk.android.view;

import android.content.Context;

import com.evvavo.sdk.android.device.DeviceInfo;
import com.evvavo.sdk.android.device.DeviceInfoBuilder;
import com.evvavo.sdk.android.device.DynamicDeviceInfo;

public class BannerConfiguration {

    private DeviceInfo deviceInfo;
    private DynamicDeviceInfo dynamicDeviceInfo;
    private String bannerId;
    private BannerSize bannerSize;
    private BannerType bannerType;
    private String token;
    private String sessionToken;
    private int sessionTTL;
    // current time in minutes
    private long currentTime;

    /**
     * Stamps the creation time in whole minutes; integer division drops the remainder, so 119,999
     * ms gives 1.
     */
    public BannerConfiguration() {
        currentTime = System.currentTimeMillis() / 60000; // minutes
    }

    /**
     * Device info is copied through the DeviceInfo and DynamicDeviceInfo copy constructors, and
     * the remaining fields are assigned directly. BaseBannerView calls update on the source right
     * before copying.
     */
    public BannerConfiguration(BannerConfiguration bannerConf) {
        deviceInfo = new DeviceInfo(bannerConf.deviceInfo);
        dynamicDeviceInfo = new DynamicDeviceInfo(bannerConf.dynamicDeviceInfo);
        bannerId = bannerConf.bannerId;
        bannerSize = bannerConf.bannerSize;
        bannerType = bannerConf.bannerType;
        token = bannerConf.token;
        sessionToken = bannerConf.sessionToken;
        sessionTTL = bannerConf.sessionTTL;
        currentTime = bannerConf.currentTime;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public int getSessionTTL() {
        return sessionTTL;
    }

    public void setSessionTTL(int sessionTTL) {
        this.sessionTTL = sessionTTL;
    }

    /**
     * Refreshes the stamp with the same minute rounding as the constructor, e.g. 1,800,000 ms
     * becomes 30.
     */
    public void setCurrentTime() {
        currentTime = System.currentTimeMillis();
        currentTime /= 60000; // minutes
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public DynamicDeviceInfo getDynamicDeviceInfo() {
        return dynamicDeviceInfo;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public BannerSize getBannerSize() {
        return bannerSize;
    }

    public void setBannerSize(BannerSize bannerSize) {
        this.bannerSize = bannerSize;
    }

    public BannerType getBannerType() {
        return bannerType;
    }

    public void setBannerType(BannerType bannerType) {
        this.bannerType = bannerType;
    }

    /**
     * Replaces both device snapshots with newly built ones; callers run this before each request
     * or report so the data is current.
     */
    public void update(Context context) {
        deviceInfo = DeviceInfoBuilder.build(context);
        dynamicDeviceInfo = DeviceInfoBuilder.buildDynamic(context);
    }
}
