/*
 * Checks which controller ExternalBannerFactory picks for each network name, and the callback
 * order each network's SDK classes produce, with the main looper advanced by hand. One test pins
 * the rule that an ExternalVideoBannerController load reports exactly one result, whether the ad
 * arrives, a failure is posted or the timeout ends it.
 */
package com.evvavo.sdk.android.view.thirdParty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.evvavo.sdk.android.datasource.dataobjects.ExternalBannerInfo;
import com.evvavo.sdk.android.view.BaseBannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ExternalBannerFactoryTest {
    Activity activity;
    final List<String> events = new ArrayList<>();

    final ExternalVideoAdListener videoListener = new ExternalVideoAdListener() {
        public void onReceiveAd() { events.add("receive"); }
        public void onFailedToReceiveAd() { events.add("failed"); }
        public void onVideoStarted() { events.add("started"); }
        public void onClose() { events.add("close"); }
        public void onShow() { events.add("show"); }
        public void onVideoFinished() { events.add("finished"); }
        public void onClick() { events.add("click"); }
    };

    final ExternalFullscreenAdListener fullscreenListener = new ExternalFullscreenAdListener() {
        public void onReceiveAd(ExternalFullscreenBannerController c) { events.add("receive"); }
        public void onFailedToReceiveAd(ExternalFullscreenBannerController c) { events.add("failed"); }
        public void onClick(ExternalFullscreenBannerController c) { events.add("click"); }
        public void onClose(ExternalFullscreenBannerController c) { events.add("close"); }
        public void onShow(ExternalFullscreenBannerController c) { events.add("show"); }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The AdColony controller lives in a static field, so it is cleared to keep one test's
        // instance out of the next.
        AdColonyBannerController.instance = null;
    }

    /**
     * Settings come as alternating keys and values, so info("adcolony", "zoneid", "zone-1",
     * "appid", "app-1") puts two entries. An odd count would throw on settings[i + 1].
     */
    static ExternalBannerInfo info(String network, String... settings) {
        ExternalBannerInfo info = new ExternalBannerInfo();
        info.setNetwork(network);
        for (int i = 0; i < settings.length; i += 2)
            info.getNetworkSettings().put(settings[i], settings[i + 1]);
        return info;
    }

    static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void externalVideoAds() {
        ExternalBannerInfo[] ads = {info("adcolony", "zoneid", "zone-1", "appid", "app-1"), info("appscotch", "app_id", "app-2")};
        for (ExternalBannerInfo ad : ads) {
            events.clear();
            ExternalVideoBannerController controller = ExternalBannerFactory.createVideoBannerController(activity, ad);
            controller.loadBanner(videoListener);
            idleFor(1);
            assertEquals(List.of("receive"), events);
            controller.showBanner();
            idleFor(1);
            // show and started may come in either order, so they are compared as a set, while
            // finished and close must follow in that order.
            assertEquals(ad.getNetwork(), Set.of("show", "started"), new HashSet<>(events.subList(1, 3)));
            assertEquals(ad.getNetwork(), List.of("finished", "close"), events.subList(3, 5));
        }
        // An unknown network name gives null instead of a controller.
        assertNull(ExternalBannerFactory.createVideoBannerController(activity, info("unknown")));
    }

    @Test
    public void videoAdGivesOneResult() {
        // An anonymous controller whose initializer gives it a Handler on the main looper. Its
        // loadBanner stores the listener, arms notification and posts the delayed failure, so
        // received, failed and timeout posts all compete within one load.
        ExternalVideoBannerController controller = new ExternalVideoBannerController() {
            { handler = new Handler(); }

            public void showBanner() {}

            public void loadBanner(ExternalVideoAdListener listener) {
                adListener = listener;
                shouldNotify = true;
                postDelayFailedToReceived();
            }
        };
        // The ad is reported first, so the later failure and the pending timeout are both dropped
        // within these 10 seconds.
        controller.loadBanner(videoListener);
        controller.postReceivedAd();
        controller.postFailedToReceived();
        idleFor(10);
        assertEquals(List.of("receive"), events);
        // A second load waits for its own timeout, not for the first load's.
        controller.loadBanner(videoListener);
        idleFor(25);
        assertEquals(List.of("receive"), events);
        // An ad arriving 25 seconds into the second load is still reported, and nothing more
        // follows in the next 31 seconds.
        controller.postReceivedAd();
        idleFor(31);
        assertEquals(List.of("receive", "receive"), events);

        events.clear();
        // AdColony without a zone id never answers by itself; only the timeout ends the load,
        // after more than 29 and at most 60 seconds.
        ExternalVideoBannerController noZone = ExternalBannerFactory.createVideoBannerController(activity, info("adcolony"));
        noZone.loadBanner(videoListener);
        idleFor(29);
        assertEquals(List.of(), events);
        idleFor(31);
        assertEquals(List.of("failed"), events);
    }

    @Test
    public void externalFullscreenAd() {
        // With an ad unit id the AdMob fullscreen controller reports receive, and showing it gives
        // show then close at once, without idling.
        ExternalFullscreenBannerController controller = ExternalBannerFactory.createFullScreenBannerController(activity, info("admob", "adunitid", "unit-1"));
        controller.loadBanner(fullscreenListener);
        idleFor(1);
        controller.showBanner();
        assertEquals(List.of("receive", "show", "close"), events);

        events.clear();
        // Without adunitid the load fails within a second.
        ExternalBannerFactory.createFullScreenBannerController(activity, info("admob")).loadBanner(fullscreenListener);
        idleFor(1);
        assertEquals(List.of("failed"), events);
        assertNull(ExternalBannerFactory.createFullScreenBannerController(activity, info("unknown")));
    }

    @Test
    public void unknownBannerNetworkGivesNull() {
        // createBannerController, like the other factory methods, gives null for an unknown
        // network.
        assertNull(ExternalBannerFactory.createBannerController(new BaseBannerView(activity), info("unknown")));
    }
}
