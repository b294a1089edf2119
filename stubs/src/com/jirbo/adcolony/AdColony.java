// Stand-in for the AdColony SDK (not the real SDK): only the members this library calls. Each zone
// given to configure becomes available on the main thread a moment later; other zones stay
// "unknown". It has no V4VC zones.
package com.jirbo.adcolony;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdColony {
    private static final Map<String, String> zoneStatus = new HashMap<String, String>();
    private static final List<AdColonyAdAvailabilityListener> availabilityListeners = new ArrayList<AdColonyAdAvailabilityListener>();
    private static final List<AdColonyV4VCListener> v4vcListeners = new ArrayList<AdColonyV4VCListener>();

    /**
     * Activity, client options and app id are ignored, and zones turn active without any server
     * contact, unlike the real SDK, which registers the app and downloads ads first.
     */
    public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (final String zoneId : zoneIds) {
            if (zoneId == null)
                continue;
            zoneStatus.put(zoneId, "loading");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    zoneStatus.put(zoneId, "active");
                    for (AdColonyAdAvailabilityListener listener : new ArrayList<AdColonyAdAvailabilityListener>(availabilityListeners))
                        listener.onAdColonyAdAvailabilityChange(true, zoneId);
                }
            });
        }
    }

    public static String statusForZone(String zoneId) {
        String status = zoneStatus.get(zoneId);
        return status != null ? status : "unknown";
    }

    public static boolean isZoneV4VC(String zoneId) {
        return false;
    }

    public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
        availabilityListeners.add(listener);
    }

    public static void addV4VCListener(AdColonyV4VCListener listener) {
        v4vcListeners.add(listener);
    }

    static void reward(AdColonyV4VCReward reward) {
        for (AdColonyV4VCListener listener : v4vcListeners)
            listener.onAdColonyV4VCReward(reward);
    }
}
