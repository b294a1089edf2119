// Stand-in for the AppScotch SDK (not the real SDK): only the members this library calls. init
// with an app id makes an ad available; without one none is. Playing an ad starts it, plays it to
// the end and closes it.
package com.appscotch;

import android.app.Activity;

public class AppScotch {
    private static AppScotchEventListener eventListener;
    private static boolean adAvailable;

    public static void setEventListener(AppScotchEventListener listener) {
        eventListener = listener;
    }

    public static boolean isAdAvailable() {
        return adAvailable;
    }

    public static void init(Activity activity, String appId) {
        if (appId == null || appId.isEmpty())
            return;
        adAvailable = true;
        if (eventListener != null)
            eventListener.onAdAvailable();
    }

    public static void playAd(Activity activity) {
        if (!adAvailable || eventListener == null)
            return;
        eventListener.onAdStart();
        eventListener.onView(true);
        eventListener.onAdEnd();
    }
}
