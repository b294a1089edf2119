/*
 * Follows a direct-deal video ad from download to end screen and checks VideoBannerActivity's
 * rules for playback, back, close and links. directDealsVideoAd fetches a banner through
 * DataStorage and lets DirectDealsBannerController cache the video file. It then runs the activity
 * from the intent that was started, while one listener records every callback in order. The other
 * tests start the activity from hand-made intents, and find walks the view tree so controls can be
 * reached without ids.
 */
package com.evvavo.sdk.android.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evvavo.sdk.android.TestAdServer;
import com.evvavo.sdk.android.datasource.DataStorage;
import com.evvavo.sdk.android.datasource.jsonworkers.BannerResponseParser;
import com.evvavo.sdk.android.datasource.responce.BannerResponse;
import com.evvavo.sdk.android.view.thirdParty.DirectDealsBannerController;
import com.evvavo.sdk.android.view.thirdParty.ExternalVideoAdListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoBannerTest {
    /**
     * Every listener callback appends its name, so assertions compare the exact order of events.
     */
    final List<String> events = new ArrayList<>();
    final ExternalVideoAdListener listener = new ExternalVideoAdListener() {
        public void onReceiveAd() { events.add("receive"); }
        public void onFailedToReceiveAd() { events.add("failed"); }
        public void onVideoStarted() { events.add("started"); }
        public void onClose() { events.add("close"); }
        public void onShow() { events.add("show"); }
        public void onVideoFinished() { events.add("finished"); }
        public void onClick() { events.add("click"); }
    };

    /**
     * Walks depth-first in layout order, parent before children, so get(0) is the first matching
     * view from the top of the tree.
     */
    static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view))
            found.add(type.cast(view));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                find(((ViewGroup) view).getChildAt(i), type, found);
        return found;
    }

    static ActivityController<VideoBannerActivity> videoActivity(Intent intent) {
        return Robolectric.buildActivity(VideoBannerActivity.class, intent).setup();
    }

    @Test
    public void directDealsVideoAd() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BannerResponse response;
        try (TestAdServer server = new TestAdServer()) {
            // The video URL points back at the same server, whose /files/ad.mp4 answer is the
            // bytes VIDEO-BYTES.
            server.answer("/getBanner", "{\"responseStatus\":\"OK\",\"token\":\"v-1\",\"banner\":{\"adType\":\"VIDEO\","
                    + "\"videoUrl\":\"" + server.url() + "/files/ad.mp4\",\"html\":\"<a href='http://ad.test'>end</a>\"}}");
            server.answer("/files/ad.mp4", "VIDEO-BYTES");
            BannerConfiguration configuration = new BannerConfiguration();
            configuration.setBannerId("place-video");
            configuration.setBannerType(BannerType.VIDEO);
            configuration.setBannerSize(BannerSize.BANNER_SIZE_FULLSCREEN);
            configuration.update(host);
            // Called on the test thread, returning the parsed answer directly.
            response = DataStorage.getInstance().getBanner(configuration, host);
            DirectDealsBannerController controller = new DirectDealsBannerController(host, response);
            // onReceiveAd comes only after the video is downloaded, hence the wait.
            controller.loadBanner(listener);
            TestAdServer.waitFor(() -> !events.isEmpty());
            assertEquals(List.of("receive"), events);

            // The server can close after this point because the file is already cached.
            controller.showBanner();
        }
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoBannerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("<a href='http://ad.test'>end</a>", intent.getStringExtra("HTML_BODY"));
        // VIDEO_URL carries a file name inside filesDir/mntpCache rather than the remote URL, and
        // that file holds the downloaded bytes.
        File cached = new File(new File(host.getFilesDir(), "mntpCache"), intent.getStringExtra("VIDEO_URL"));
        assertArrayEquals("VIDEO-BYTES".getBytes(), Files.readAllBytes(cached.toPath()));

        ActivityController<VideoBannerActivity> controller = videoActivity(intent);
        VideoBannerActivity activity = controller.get();
        assertTrue(shadowOf(activity.videoView).getVideoURIString().endsWith("mntpCache/" + cached.getName()));
        // A duration of 15500 ms is shown as "15 seconds", the whole seconds of the duration.
        shadowOf(activity.videoView).setDuration(15500);
        shadowOf(activity.videoView).getOnPreparedListener().onPrepared(null);
        TextView timer = find(activity.getWindow().getDecorView(), TextView.class, new ArrayList<>()).get(0);
        assertEquals("15 seconds", timer.getText().toString());

        // Back is ignored while the video plays.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // On completion the video hides and two image buttons appear: the first is visible, the
        // second has a non-empty bitmap.
        shadowOf(activity.videoView).getOnCompletionListener().onCompletion(null);
        List<ImageButton> buttons = find(activity.getWindow().getDecorView(), ImageButton.class, new ArrayList<>());
        assertEquals(2, buttons.size());
        assertTrue(buttons.get(0).isShown());
        assertTrue(((BitmapDrawable) buttons.get(1).getDrawable()).getBitmap().getWidth() > 0);
        assertFalse(activity.videoView.isShown());

        // The second button plays the video again, and it completes once more.
        buttons.get(1).performClick();
        assertTrue(activity.videoView.isShown());
        shadowOf(activity.videoView).getOnCompletionListener().onCompletion(null);

        WebView endScreen = find(activity.getWindow().getDecorView(), WebView.class, new ArrayList<>()).get(0);
        // A tap on an end-screen link opens it in a new activity and finishes this one. Once the
        // main looper runs, events hold a single finished despite two completions, then click
        // before close, and the cached file is deleted.
        shadowOf(endScreen).getWebViewClient().shouldOverrideUrlLoading(endScreen, "http://ad.test");
        assertEquals("http://ad.test", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of("receive", "started", "show", "finished", "click", "close"), events);
        assertFalse(cached.exists());
    }

    @Test
    public void videoThatCannotBeFetchedFails() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Answers 404 for every path on a free local port.
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        files.start();
        BannerResponse response = new BannerResponseParser("{\"responseStatus\":\"OK\",\"token\":\"v-2\",\"banner\":{\"adType\":\"VIDEO\","
                + "\"videoUrl\":\"http://127.0.0.1:" + files.getAddress().getPort() + "/files/gone.mp4\",\"html\":\"\"}}").parse();
        // A 404 while fetching the video yields one failed callback.
        new DirectDealsBannerController(host, response).loadBanner(listener);
        TestAdServer.waitFor(() -> !events.isEmpty());
        assertEquals(List.of("failed"), events);

        // The host is gone now.
        files.stop(0);
        // With the server stopped, the same response fails again on the connection, one callback
        // per load.
        new DirectDealsBannerController(host, response).loadBanner(listener);
        TestAdServer.waitFor(() -> events.size() == 2);
        assertEquals(List.of("failed", "failed"), events);
    }

    @Test
    public void linkRule() {
        // Each link paired with what should open. Plain URLs open as they are, and ad:redirect_to:
        // opens with the prefix removed. ad:app_id: becomes a Play store details URL for that id,
        // and any other ad: link opens nothing.
        String[][] cases = {
                {"http://ad.test/a", "http://ad.test/a"},
                {"ad:redirect_to:http://ad.test/b", "http://ad.test/b"},
                {"ad:app_id:com.example.game", "http://play.google.com/store/apps/details?id=com.example.game"},
                {"ad:other", null}};
        for (String[] c : cases) {
            // A fresh activity is built for each case, since every link finishes it; none.mp4
            // names no cached file.
            VideoBannerActivity activity = videoActivity(new Intent().putExtra("VIDEO_URL", "none.mp4").putExtra("HTML_BODY", "")).get();
            WebView endScreen = find(activity.getWindow().getDecorView(), WebView.class, new ArrayList<>()).get(0);
            // Every link is consumed and finishes the activity, whether or not something opens.
            assertTrue(shadowOf(endScreen).getWebViewClient().shouldOverrideUrlLoading(endScreen, c[0]));
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(c[1], opened == null ? null : opened.getDataString());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void backAndCloseButton() {
        Intent intent = new Intent().putExtra("VIDEO_URL", "none.mp4").putExtra("HTML_BODY", "");
        VideoBannerActivity activity = videoActivity(intent).get();
        // Back does nothing until the video completes, then closes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        shadowOf(activity.videoView).getOnCompletionListener().onCompletion(null);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        VideoBannerActivity closed = videoActivity(intent).get();
        // The first image button closes the activity at once, before any playback, and opens
        // nothing.
        find(closed.getWindow().getDecorView(), ImageButton.class, new ArrayList<>()).get(0).performClick();
        assertTrue(closed.isFinishing());
        assertNull(shadowOf(closed).getNextStartedActivity());
    }
}
