/*
 * Decodes the repeat-button bitmap for the given screen density, or returns null when
 * Resource.load cannot instantiate the chosen image class.
 */
package com.evvavo.sdk.android.resources;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

public class RepeatButtons {
    public static Bitmap load(int density) {
        Class<? extends Resource> res;

        // Thresholds run from highest to lowest, so the first match is the largest bucket not
        // above the dpi; for example, 240 selects hdpi and 120 selects ldpi.
        if (density >= DisplayMetrics.DENSITY_XXXHIGH) {
            res = repeat_xxxhdpi.class;
        } else if (density >= DisplayMetrics.DENSITY_XXHIGH) {
            res = repeat_xxhdpi.class;
        } else if (density >= DisplayMetrics.DENSITY_XHIGH) {
            res = repeat_xhdpi.class;
        } else if (density >= DisplayMetrics.DENSITY_HIGH) {
            res = repeat_hdpi.class;
        } else if (density >= DisplayMetrics.DENSITY_MEDIUM) {
            res = repeat_mdpi.class;
        } else {
            res = repeat_ldpi.class;
        }
        return Resource.load(res);
    }
}
