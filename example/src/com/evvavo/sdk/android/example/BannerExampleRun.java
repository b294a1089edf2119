/*
 * Drives BannerExampleActivity once and prints what its banner received. It builds the intent from
 * system properties and takes the activity through create, start and resume. It then polls the
 * main looper until the banner's WebView has been handed data. If data arrived, it prints it
 * decoded, fires onPageFinished by hand and runs the looper past a one-second delay before tearing
 * the activity down.
 */
package com.evvavo.sdk.android.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * Runs BannerExampleActivity under Robolectric, the host here, against the ad server named by
 * -Dad.server, for place -Dad.place. It does only the host's part: a WebView here loads nothing,
 * so the page's finishing is called as the browser would call it.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerExampleRun {

    @Test
    public void run() throws Exception {
        // Without -Dad.server and -Dad.place, the run targets a server on the local machine at
        // port 8080 and the place "banner-main".
        Intent intent = new Intent()
                .putExtra(BannerExampleActivity.EXTRA_SERVER, System.getProperty("ad.server", "http://127.0.0.1:8080"))
                .putExtra(BannerExampleActivity.EXTRA_PLACE_ID, System.getProperty("ad.place", "banner-main"));
        // setup() takes the activity through onCreate, onStart and onResume, so loadNewBanner has
        // already been called when it returns.
        ActivityController<BannerExampleActivity> controller =
                Robolectric.buildActivity(BannerExampleActivity.class, intent).setup();
        // Relies on the banner view holding a WebView as its first child; any other child makes
        // this cast throw ClassCastException.
        WebView banner = (WebView) controller.get().bannerView.getChildAt(0);
        ShadowWebView shadow = shadowOf(banner);

        // Waits up to 20 s for the answer to reach the main thread.
        for (int i = 0; i < 400 && shadow.getLastLoadData() == null; i++) {
            // Each pass runs the tasks already posted to the main looper, then sleeps 50 ms so the
            // request thread can make progress. 400 passes of 50 ms give the bound, and the loop
            // leaves early once loadData has been seen.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Still null after the last pass means nothing was passed to loadData before the bound ran
        // out.
        if (shadow.getLastLoadData() == null) {
            System.out.println("the banner shows nothing");
        } else {
            // Decoding with base64 and UTF-8 assumes the view passed its markup base64-encoded.
            System.out.println("banner HTML: " + new String(Base64.decode(shadow.getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8));
            // Calls the WebViewClient the view installed, so whatever the view schedules after a
            // finished page gets posted now.
            shadow.getWebViewClient().onPageFinished(banner, "about:blank");
            // The impression leaves a second after the page finished.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // idleFor moved the looper clock one second ahead so delayed tasks fall due. This real
            // sleep and the idle after it give the impression request time to leave and let any
            // result posted back run.
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Teardown goes through the activity's onPause and onDestroy, so the view's own onPause
        // and onDestroy run as well.
        controller.pause().stop().destroy();
    }
}
