/*
 * Checks that request and response traffic is logged at debug level only while debug mode is on,
 * and that errors are logged regardless. Each impression goes to a local TestAdServer, and the
 * test waits on a counter bumped by the callback. Robolectric's ShadowLog then supplies the
 * captured lines under the SDK's tag.
 */
package com.evvavo.sdk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;

import com.evvavo.sdk.android.datasource.AsyncCall;
import com.evvavo.sdk.android.view.BannerConfiguration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdsLoggerTest {

    @After
    public void tearDown() {
        // Debug mode is global, so it is switched off after each test to stop later tests from
        // inheriting it.
        Ads.setDebugMode(false);
    }

    static List<String> logged() {
        // Flattens each captured entry to "priority message", for example "3 RESPONSE: ..." for
        // Log.DEBUG, so assertions compare plain strings.
        return ShadowLog.getLogsForTag(Ads.getTag()).stream().map(l -> l.type + " " + l.msg).collect(Collectors.toList());
    }

    @Test
    public void debugLogging() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerConfiguration configuration = new BannerConfiguration();
        configuration.update(activity);
        // A one-element array lets the callback lambda increment a counter it could not reassign
        // as a local.
        int[] answers = {0};
        try (TestAdServer server = new TestAdServer()) {
            Ads.setDebugMode(false);
            AsyncCall.instance.impression(configuration, activity, response -> answers[0]++);
            TestAdServer.waitFor(() -> answers[0] == 1);
            // With debug off, neither the outgoing request nor the reply may appear in the log.
            assertTrue(logged().stream().noneMatch(l -> l.contains("REQUEST") || l.contains("RESPONSE")));

            Ads.setDebugMode(true);
            AsyncCall.instance.impression(configuration, activity, response -> answers[0]++);
            TestAdServer.waitFor(() -> answers[0] == 2);
            // Only the prefix up to the opening of the JSON array body is fixed; the rest of the
            // body is not checked.
            String request = Log.DEBUG + " REQUEST: url " + server.url() + "/impression [{";
            assertTrue(logged().stream().anyMatch(l -> l.startsWith(request)));
            assertTrue(logged().contains(Log.DEBUG + " RESPONSE: {\"responseStatus\":\"OK\"}"));
        }

        Ads.setDebugMode(false);
        AdsLogger.error("failed", new RuntimeException());
        // The exception is not added to the text: the newest entry is exactly the message passed
        // in.
        assertEquals(Log.ERROR + " failed", logged().get(logged().size() - 1));
    }
}
