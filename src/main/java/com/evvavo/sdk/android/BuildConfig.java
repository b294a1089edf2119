package com.evvavo.sdk.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
	public final static boolean DEBUG = Boolean.parseBoolean("true");
	public final static String PACKAGE_NAME = "com.evvavo.sdk.android";
	public final static String BUILD_TYPE = "debug";
	public final static String FLAVOR = "lite";
	public final static int VERSION_CODE = 178;
	public final static String VERSION_NAME = "";
}
