/*
 * Thin wrapper that decodes base64 text with android.util.Base64 and its default flags.
 */
package com.evvavo.sdk.android.resources;

public class Base64 {

    /**
     * Decodes the standard base64 alphabet of the embedded images.
     */
    public static byte[] decode(String base64) {
        // DEFAULT decoding expects the standard alphabet and skips line breaks; malformed input
        // makes android.util.Base64 throw IllegalArgumentException.
        return android.util.Base64.decode(base64, android.util.Base64.DEFAULT);
    }
}
