/*
 * Keeps SDK-wide static settings: a debug flag, a fixed log tag, the API server base URL, which
 * init(String) replaces and init() leaves at its default, and a default refresh value.
 */
package com.evvavo.sdk.android;

public class Ads {
	private static boolean debugMode = false;

	public static boolean isDebugMode() {
		return debugMode;
	}

	public static void setDebugMode(boolean mode) {
		debugMode = mode;
	}

	static transient private final String tag = "MONEY_TAPP";

	public static String getTag() {
		return Ads.tag;
	}

	private static String server = "https://api.evvavo.com";

	public static void init() {

	}

	public static void init(String serverUrl) {
		assert null != serverUrl;
		Ads.server = serverUrl;
	}

	public static String getServer() {
		return Ads.server;
	}

	public static int DEFAULT_REFRESH = 30;
}
