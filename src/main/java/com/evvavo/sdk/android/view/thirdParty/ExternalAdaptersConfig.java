/*
 * Names the third-party ad networks the SDK reports as supported for external banners.
 */
package com.evvavo.sdk.android.view.thirdParty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExternalAdaptersConfig {

    /**
     * The video networks ExternalBannerFactory can build a controller for, in a new list that the
     * caller may extend.
     */
    public static List<String> getSupportedAdapters() {
        // A fresh mutable list on each call, so one caller's additions never reach the next.
        return new ArrayList<String>(Arrays.asList("adcolony", "appscotch"));
    }
}
