/*
 * Supplies one image as base64 text through getDataString, with identical text each call,
 * assembled from literal lines that each end in a newline; it is the baseline of the four repeat_
 * sizes.
 */
package com.evvavo.sdk.android.resources;

/**
 * Placeholder art: a blue disc marked "Replay", 36 px for the mdpi bucket (36 dp).
 */
public class repeat_mdpi extends Resource {
    @Override
    public String getDataString() {
        // The mdpi scale is 1.0, so 36 px equals 36 dp here, and the other buckets scale from this
        // size to 27, 54 and 72 px.
        return ""
                + "iVBORw0KGgoAAAANSUhEUgAAACQAAAAkCAYAAADhAJiYAAACY0lEQVR4Xs1YTUsbQRgO+AOqhw09\n"
                + "9NCDf0I82ou3eujNSkGTYikI9aqF0oKXHrwIbaHF1JOip16MtJ34kYOhSgq1fmBBiwhaLTVRm2ST\n"
                + "vM477iybd8c1Mbs6DzzsZOb9eLLzuRMK1YhbvfNN4UjioRFNfDAiCca5wZm1iGWGbWiDttTfN/AE\n"
                + "HZxfeEKTE6qkiT7oS+NdGeHur608cFKRrFYmMRaNXz0eTDQYETasCFwn2TDGpuk80fiINXLnuDuY\n"
                + "b4xjDppXCTTkfb6iCOIrMcflokQ3JWaoc4Cc8ey+YMbMZeRjSgVrNikcgqdy9hn+TO2rMlkhBhcu\n"
                + "hdG1smLxtFZgl9F1EjUIMbjfGLVtB0HRFHtfuId1KhpvhKgFB3OMNtRDBK2rgTEUxGiDxGm+BLHZ\n"
                + "XerkSS9Bd57MCdJ6B1mIn13WaIMMeu/VEvw9NkU5+u4n7B3l4d+JCS8mf9l2iONcEfpG1yp8JQ4y\n"
                + "Beh9vwrft7N2XXorQ4Wck2vBN5ShDU6MxH+Luj88sETeLNl27UPLQjgmdgqSbBlMwc5hDvrH1m3/\n"
                + "Zx/X3WLOmblQEL4FBApp7luAff52ukZ+QDhaaXf/dVqIQjtZh89PS/uQK5TE73IZoO3lN1HO/i/C\n"
                + "3afzVIhD0AVddvvxLKQ2j0R5anEPut+siH8qIe0Qqi6bTh9AsVS2bd5+3hHPUa8xaXUZczVUSZm8\n"
                + "Gg6Mb/LxWIDW5ylXm4PM92lfJ2P6LYzabR3aba6WIL2OHwhDpwMaQrsjLEKrQ76Abp9BCL0+FC1o\n"
                + "9SltQ6fLBif0uY4h0ObCiiLoK70zEbqGTNKx830AAAAASUVORK5CYII=\n";
    }
}
