/*
 * Opens an ad banner's click target outside the SDK by firing a generic view intent from the given
 * activity. When no installed app can handle the link, the failure is logged instead of thrown.
 */
package com.evvavo.sdk.android.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.evvavo.sdk.android.AdsLogger;

public class BannerUtils {

    /**
     * Hands the banner's target to whatever app views it; a link nothing can open is logged.
     */
    public static void openBannerLink(String url, Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            AdsLogger.error("No application can open " + url, e);
        }
    }
}
