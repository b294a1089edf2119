// Stand-in for the AppScotch SDK (not the real SDK).
package com.appscotch;

public interface AppScotchEventListener {
    void onAdAvailable();

    void onAdUnavailable();

    void onAdStart();

    void onAdEnd();

    void onView(boolean viewed);
}
