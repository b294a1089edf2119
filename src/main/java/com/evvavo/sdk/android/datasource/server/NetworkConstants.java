/*
 * Shared network settings, with both timeouts in milliseconds.
 */
package com.evvavo.sdk.android.datasource.server;

public class NetworkConstants {
    public static final String PREFS_DEVICE_ID = "com.evvavo.sdk.android";

    public static final String TAG = "Ads";

    /**
     * 15 seconds, applied by NetworkUtils to each request.
     */
    public static final int CONNECTION_TIMEOUT = 15_000;
    public static final int SOCKET_TIMEOUT = 15_000;


}
