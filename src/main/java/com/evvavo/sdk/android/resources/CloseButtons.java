/*
 * Decodes the close-button bitmap whose density bucket best fits the given screen density.
 */
package com.evvavo.sdk.android.resources;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

public class CloseButtons {
    public static Bitmap load(int density) {
        Class<? extends Resource> res;

        // Picks the highest bucket not above the given dpi. For example, 400 falls short of XXHIGH
        // (480) but reaches XHIGH (320), so xhdpi is used, and anything under MEDIUM (160) gets
        // ldpi.
        if (density >= DisplayMetrics.DENSITY_XXXHIGH) {
            res = cancel_xxxhdpi.class;
        } else if (density >= DisplayMetrics.DENSITY_XXHIGH) {
            res = cancel_xxhdpi.class;
        } else if (density >= DisplayMetrics.DENSITY_XHIGH) {
            res = cancel_xhdpi.class;
        } else if (density >= DisplayMetrics.DENSITY_HIGH) {
            res = cancel_hdpi.class;
        } else if (density >= DisplayMetrics.DENSITY_MEDIUM) {
            res = cancel_mdpi.class;
        } else {
            res = cancel_ldpi.class;
        }

        return Resource.load(res);
    }
}
