/*
 * Writes the library's log lines under the tag from Ads.getTag(), checking Ads.isDebugMode() on
 * each call, so a change of mode takes effect at once.
 */
package com.evvavo.sdk.android;

/**
 * The library's log, under Ads.getTag(): Log writes only in debug mode, error always writes.
 */
public class AdsLogger {

    public static void Log(String message) {
        if (Ads.isDebugMode())
            android.util.Log.d(Ads.getTag(), message);
    }

    public static void Log(String message, Throwable throwable) {
        if (Ads.isDebugMode())
            android.util.Log.d(Ads.getTag(), message, throwable);
    }

    /**
     * Not gated by debug mode, so it is the one path here that always reaches the log.
     */
    public static void error(String message, Throwable throwable) {
        android.util.Log.e(Ads.getTag(), message, throwable);
    }
}
