/*
 * Sends each kind of report through AsyncCall.instance to a local TestAdServer and checks both
 * ends: the JSON each endpoint received and the typed response handed back. Calls are made one at
 * a time, each followed by a wait for its callback, so the answers list fills in call order. A
 * final impression after the server is closed checks the failure path.
 */
package com.evvavo.sdk.android.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.evvavo.sdk.android.TestAdServer;
import com.evvavo.sdk.android.datasource.responce.BaseResponse;
import com.evvavo.sdk.android.datasource.responce.ClickResponse;
import com.evvavo.sdk.android.datasource.responce.ExternalReportResponse;
import com.evvavo.sdk.android.datasource.responce.ImpressionResponse;
import com.evvavo.sdk.android.datasource.responce.VideoReportResponse;
import com.evvavo.sdk.android.datasource.server.ExternalBannerStatus;
import com.evvavo.sdk.android.view.BannerConfiguration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AsyncCallTest {

    @Test
    public void reports() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerConfiguration configuration = new BannerConfiguration();
        // A non-ASCII id checks that the text survives the body's UTF-8 encoding unchanged in both
        // directions.
        configuration.setBannerId("место-reports");
        configuration.setToken("ad-7");
        configuration.update(activity);
        // A thread-safe list, so callbacks can add while the waiting loop reads without extra
        // locking.
        List<BaseResponse> answers = new CopyOnWriteArrayList<>();
        ICallbackResponse callback = response -> {
            // Every callback, success or error, must be delivered on the main looper.
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            answers.add(response);
        };

        try (TestAdServer server = new TestAdServer()) {
            // Each call is awaited before the next starts, so index 0 to 3 of answers matches
            // impression, click, externalReport and videoReport.
            AsyncCall.instance.impression(configuration, activity, callback);
            TestAdServer.waitFor(() -> answers.size() == 1);
            AsyncCall.instance.click("admob", configuration, activity, callback);
            TestAdServer.waitFor(() -> answers.size() == 2);
            AsyncCall.instance.externalReport("admob", ExternalBannerStatus.ERROR, configuration, activity, callback);
            TestAdServer.waitFor(() -> answers.size() == 3);
            AsyncCall.instance.videoReport("dd", configuration, activity, callback);
            TestAdServer.waitFor(() -> answers.size() == 4);

            JSONObject impression = server.request("/impression", 1);
            assertEquals("ad-7", impression.getString("token"));
            assertEquals("место-reports", impression.getString("adPlaceId"));
            // An impression carries no network id, unlike the click below.
            assertFalse(impression.has("adNetworkId"));
            assertEquals("admob", server.request("/click", 1).getString("adNetworkId"));
            JSONObject external = server.request("/externalReport", 1);
            assertEquals("ad-7", external.getString("token"));
            // The status enum is sent as its name in text form.
            assertEquals("ERROR", external.getString("status"));
            assertEquals("dd", server.request("/videoReport", 1).getString("adNetworkId"));
            // Each endpoint yields its own response class.
            assertTrue(answers.get(0) instanceof ImpressionResponse);
            assertTrue(answers.get(1) instanceof ClickResponse);
            assertTrue(answers.get(2) instanceof ExternalReportResponse);
            assertTrue(answers.get(3) instanceof VideoReportResponse);
            for (BaseResponse answer : answers)
                assertTrue(answer.isOk());
        }

        // The server is gone now.
        AsyncCall.instance.impression(configuration, activity, callback);
        // The impression sent to the closed server must still call back, with an error status and
        // a message instead of a thrown exception.
        TestAdServer.waitFor(() -> answers.size() == 5);
        assertTrue(answers.get(4).isError());
        assertNotNull(answers.get(4).message);
    }
}
