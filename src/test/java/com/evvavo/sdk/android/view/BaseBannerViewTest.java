/*
 * Drives BaseBannerView end to end against a local TestAdServer under Robolectric. It checks what
 * each /getBanner request carries and how answers turn into visible web views, impressions,
 * clicks, popups, refreshes and listener calls. Each test gets a fresh server and activity in
 * setUp, and newView routes listener callbacks into the shared events and errors lists. Helpers
 * finish pages by hand and advance the paused main looper, since neither happens by itself. The
 * last test calls AsyncCall directly to follow the session token across requests.
 */
package com.evvavo.sdk.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.evvavo.sdk.android.Ads;
import com.evvavo.sdk.android.IBannerViewListener;
import com.evvavo.sdk.android.TestAdServer;
import com.evvavo.sdk.android.datasource.AsyncCall;
import com.evvavo.sdk.android.datasource.responce.BaseResponse;
import com.evvavo.sdk.android.view.thirdParty.ExternalAdListener;
import com.evvavo.sdk.android.view.thirdParty.ExternalBannerController;
import com.google.android.gms.ads.AdView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseBannerViewTest {
    /**
     * Holds quotes, '#' and '%', which plain-text WebView loadData treats specially, so
     * standardBanner's base64 round trip is a real check; banner() escapes the quotes to embed it
     * in JSON.
     */
    static final String HTML = "<a href=\"http://ad.test/offer\" style=\"color:#f00\">100% offer</a>";

    TestAdServer server;
    Activity activity;
    /**
     * Filled by the listener set in newView: "loaded" and "click" in the order they fire, and
     * every response passed to onBannerLoadError.
     */
    final List<String> events = new ArrayList<>();
    final List<BaseResponse> errors = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new TestAdServer();
        // setup() runs the activity through create, start and resume, so views placed in it are
        // attached to a live window.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Builds an OK answer whose sessionToken is the token with an s- prefix and a TTL of 5,
     * carrying one STANDARD HTML banner. For example, banner("ad-1", 45) yields token ad-1,
     * session token s-ad-1 and a 45 second refresh.
     */
    static String banner(String token, int refreshInterval) {
        return "{\"responseStatus\":\"OK\",\"sessionToken\":\"s-" + token + "\",\"sessionTTL\":5,\"token\":\"" + token
                + "\",\"banner\":{\"adType\":\"STANDARD\",\"refreshInterval\":" + refreshInterval
                + ",\"html\":\"" + HTML.replace("\"", "\\\"") + "\"}}";
    }

    /**
     * Builds an OK answer with a single admob external banner, token ext-1 and no refresh. The
     * settings are spliced in as raw JSON, so "{}" gives a banner without an ad unit.
     */
    static String external(String settings) {
        return "{\"responseStatus\":\"OK\",\"token\":\"ext-1\",\"externalBanners\":[{\"adType\":\"STANDARD\","
                + "\"adNetworkId\":\"admob\",\"refreshInterval\":0,\"adNetworkSettings\":" + settings + "}]}";
    }

    /**
     * The view goes into the activity before the place id and listener are set, so every test
     * starts loadNewBanner on a view that has a window and a listener.
     */
    BaseBannerView newView(String placeId) {
        BaseBannerView view = new BaseBannerView(activity);
        activity.setContentView(view);
        view.setPlaceId(placeId);
        view.setBannerViewListener(new IBannerViewListener() {
            @Override
            public void onBannerLoaded() {
                events.add("loaded");
            }

            @Override
            public void onBannerLoadError(BaseResponse response) {
                errors.add(response);
            }

            @Override
            public void onBannerClick() {
                events.add("click");
            }
        });
        return view;
    }

    /** Loads the first banner and plays the browser's part: the page finishes. */
    BaseBannerView loadedView(String placeId) throws Exception {
        BaseBannerView view = newView(placeId);
        view.loadNewBanner();
        // The banner arrives off the main thread, so the test polls until the HTML reaches
        // mWebView_1 before finishing the page.
        TestAdServer.waitFor(() -> shadowOf(view.mWebView_1).getLastLoadData() != null);
        shadowOf(view.mWebView_1).getWebViewClient().onPageFinished(view.mWebView_1, "about:blank");
        return view;
    }

    static void idleFor(int seconds) {
        // Advances the paused main looper's clock, running every post due within that span in time
        // order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void standardBanner() throws Exception {
        server.answer("/getBanner", banner("ad-1", 45));
        BaseBannerView view = newView("place-standard");
        view.setBannerSize(BannerSize.BANNER_SIZE_728x90);
        view.loadNewBanner();

        // The first /getBanner request shows what the view sends: a visitor id, device and network
        // info, the place id, the type, the supported adapters, the tracking flag, and the 728 by
        // 90 size set by setBannerSize.
        JSONObject request = server.request("/getBanner", 1);
        assertFalse(request.getString("visitorId").isEmpty());
        assertEquals("Android", request.getJSONObject("visitorInfo").getJSONObject("device").getString("platform"));
        assertTrue(request.getJSONObject("visitorDynamicInfo").has("internetAccessType"));
        assertEquals("place-standard", request.getString("adPlaceId"));
        assertEquals("STANDARD", request.getString("adType"));
        assertTrue(request.getJSONArray("supportedExternalAdapters").toString().contains("admob"));
        assertFalse(request.getBoolean("doNotTrack"));
        assertEquals(728, request.getInt("width"));
        assertEquals(90, request.getInt("height"));

        TestAdServer.waitFor(() -> shadowOf(view.mWebView_1).getLastLoadData() != null);
        // The HTML is handed over base64-encoded, and the web view stays GONE until its page
        // finishes.
        assertEquals("base64", shadowOf(view.mWebView_1).getLastLoadData().encoding);
        assertEquals(HTML, new String(Base64.decode(shadowOf(view.mWebView_1).getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8));
        assertEquals(View.GONE, view.mWebView_1.getVisibility());

        // Finishing the page shows mWebView_1, keeps mWebView_2 hidden and fires onBannerLoaded,
        // yet sends no impression right away.
        shadowOf(view.mWebView_1).getWebViewClient().onPageFinished(view.mWebView_1, "about:blank");
        assertEquals(View.VISIBLE, view.mWebView_1.getVisibility());
        assertEquals(View.GONE, view.mWebView_2.getVisibility());
        assertEquals(List.of("loaded"), events);
        assertEquals(0, server.count("/impression"));

        // One second later the impression goes out with the banner's token.
        idleFor(1);
        assertEquals("ad-1", server.request("/impression", 1).getString("token"));

        // 1 + 44 = 45 seconds, the refreshInterval from banner("ad-1", 45), so a second /getBanner
        // for the same place is due.
        idleFor(44);
        assertEquals("place-standard", server.request("/getBanner", 2).getString("adPlaceId"));
    }

    @Test
    public void bannerFailure() throws Exception {
        // The first answer is an error with a message and code; the second, an empty answer, is
        // served on the retry.
        server.answer("/getBanner",
                "{\"responseStatus\":\"ERROR\",\"message\":\"no campaign\",\"errorCode\":7}",
                "{\"responseStatus\":\"OK_EMPTY\"}");
        BaseBannerView view = newView("place-failure");
        view.loadNewBanner();

        // The error's message and errorCode reach the listener unchanged, and neither web view is
        // shown.
        TestAdServer.waitFor(() -> errors.size() == 1);
        assertEquals("no campaign", errors.get(0).message);
        assertEquals(7, errors.get(0).errorCode);
        assertEquals(View.GONE, view.mWebView_1.getVisibility());
        assertEquals(View.GONE, view.mWebView_2.getVisibility());

        // After Ads.DEFAULT_REFRESH seconds the view asks again despite the failure. The empty
        // answer also goes to onBannerLoadError, with isEmpty true, and onBannerLoaded never
        // fires.
        idleFor(Ads.DEFAULT_REFRESH);
        TestAdServer.waitFor(() -> errors.size() == 2);
        assertTrue(errors.get(1).isEmpty());
        assertTrue(events.isEmpty());
    }

    @Test
    public void bannerClick() throws Exception {
        server.answer("/getBanner", banner("ad-3", 0));
        BaseBannerView view = loadedView("place-click");
        view.setPopupAnimationId(android.R.style.Animation_Dialog);
        // Two taps on the ad link each fire onBannerClick, but after a 300 ms wait only one /click
        // report has reached the server.
        for (int i = 0; i < 2; i++)
            shadowOf(view.mWebView_1).getWebViewClient().shouldOverrideUrlLoading(view.mWebView_1, "http://ad.test/offer");

        assertEquals(List.of("loaded", "click", "click"), events);
        assertEquals("ad-3", server.request("/click", 1).getString("token"));
        Thread.sleep(300);
        assertEquals(1, server.count("/click"));

        // The click opens a popup with the animation set above. Its content holds a container with
        // a WebView loading the link, followed by a close ImageView.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(android.R.style.Animation_Dialog, popup.getAnimationStyle());
        ViewGroup content = (ViewGroup) popup.getContentView();
        WebView popupWebView = (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals("http://ad.test/offer", shadowOf(popupWebView).getLastLoadedUrl());
        ImageView closeButton = (ImageView) content.getChildAt(1);
        int density = activity.getResources().getDisplayMetrics().densityDpi;
        // The close bitmap is 36 pixels per 160 dpi, so at 160 dpi it is 36 wide, matching what
        // CloseButtons gives for that density.
        assertEquals(36 * density / 160, ((BitmapDrawable) closeButton.getDrawable()).getBitmap().getWidth());

        // The close button becomes visible once the popup page starts. When the page finishes, the
        // link is passed on as an ACTION_VIEW intent and the popup is dismissed.
        shadowOf(popupWebView).getWebViewClient().onPageStarted(popupWebView, "http://ad.test/offer", null);
        assertEquals(View.VISIBLE, closeButton.getVisibility());
        shadowOf(popupWebView).getWebViewClient().onPageFinished(popupWebView, "http://ad.test/offer");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://ad.test/offer", opened.getDataString());
        assertFalse(popup.isShowing());
    }

    @Test
    public void externalAdmobBanner() throws Exception {
        // With an ad unit id the admob path reports OK to /externalReport, sends an impression
        // with the external token and calls onBannerLoaded. It also adds an AdView as the view's
        // last child while mWebView_1 stays GONE.
        server.answer("/getBanner", external("{\"adunitid\":\"unit-1\"}"));
        BaseBannerView view = newView("place-admob");
        view.loadNewBanner();

        JSONObject report = server.request("/externalReport", 1);
        assertEquals("admob", report.getString("adNetworkId"));
        assertEquals("OK", report.getString("status"));
        assertEquals("ext-1", report.getString("token"));
        assertEquals("ext-1", server.request("/impression", 1).getString("token"));
        assertEquals(List.of("loaded"), events);
        assertTrue(view.getChildAt(view.getChildCount() - 1) instanceof AdView);
        assertEquals(View.GONE, view.mWebView_1.getVisibility());

        // A click on the AdView is reported once with the same token, just as with HTML banners.
        view.getChildAt(view.getChildCount() - 1).performClick();
        assertEquals("ext-1", server.request("/click", 1).getString("token"));
        Thread.sleep(300);
        assertEquals(1, server.count("/click"));

        // Settings without adunitid make /externalReport carry ERROR; the listener's error
        // callback then gets the server's answer, whose isOk is true.
        server.answer("/getBanner", external("{}"));
        BaseBannerView withoutUnit = newView("place-admob-no-unit");
        withoutUnit.loadNewBanner();
        assertEquals("ERROR", server.request("/externalReport", 2).getString("status"));
        TestAdServer.waitFor(() -> errors.size() == 1);
        assertTrue(errors.get(0).isOk());
    }

    @Test
    public void bannerLifecycle() throws Exception {
        server.answer("/getBanner", banner("ad-5", 30));
        BaseBannerView view = loadedView("place-lifecycle");
        final List<String> calls = new ArrayList<>();
        // Replaces the controller with one that only records which lifecycle calls reach it.
        view.externalBannerController = new ExternalBannerController() {
            public void loadBanner(ExternalAdListener listener) {}
            public void onPause() {
                calls.add("pause");
            }
            public void onResume() {
                calls.add("resume");
            }
            public void onDestroy() {
                calls.add("destroy");
            }
        };

        // While the view is paused, 60 seconds of looper time (twice the 30 second refresh) plus a
        // wall-clock wait for background work produce no second request.
        view.onPause();
        idleFor(60);
        Thread.sleep(200);
        assertEquals(1, server.count("/getBanner"));

        // Resuming asks for a new banner at once, which lands in mWebView_2. setUpdate(false)
        // afterwards stops the next refresh, so the count stays at 2.
        view.onResume();
        view.setUpdate(false);
        server.request("/getBanner", 2);
        TestAdServer.waitFor(() -> shadowOf(view.mWebView_2).getLastLoadData() != null);
        idleFor(60);
        Thread.sleep(200);
        assertEquals(2, server.count("/getBanner"));

        // Pause, resume and destroy each reach the external controller once, in call order.
        view.onDestroy();
        assertEquals(List.of("pause", "resume", "destroy"), calls);

        Application application = RuntimeEnvironment.getApplication();
        // Built on an Application rather than an Activity, the view creates no web views and shows
        // an AlertDialog asking for an activity context.
        BaseBannerView wrongContext = new BaseBannerView(application);
        assertNull(wrongContext.mWebView_1);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Use activity context! Read documentation.", dialog.getMessage());
    }

    @Test
    public void sessionToken() throws Exception {
        // Two answers: session s1 with a 5 second TTL, then s2 with a TTL of 0.
        server.answer("/getBanner",
                "{\"responseStatus\":\"OK_EMPTY\",\"sessionToken\":\"s1\",\"sessionTTL\":5}",
                "{\"responseStatus\":\"OK_EMPTY\",\"sessionToken\":\"s2\",\"sessionTTL\":0}");
        BannerConfiguration configuration = new BannerConfiguration();
        configuration.setBannerType(BannerType.STANDARD);
        configuration.setBannerSize(BannerSize.BANNER_SIZE_320x50);
        configuration.update(activity);
        // Copied before the ids are set, so both configurations share the type, the size and the
        // update from the activity but ask for different places.
        BannerConfiguration other = new BannerConfiguration(configuration);
        configuration.setBannerId("place-session");
        other.setBannerId("place-other");

        final List<BaseResponse> answers = new ArrayList<>();
        // Each call waits for its answer before the next one starts, so the requests go out in a
        // known order.
        for (int i = 1; i <= 3; i++) {
            AsyncCall.instance.getBanner(configuration, activity, answers::add);
            int n = i;
            TestAdServer.waitFor(() -> answers.size() == n);
        }
        AsyncCall.instance.getBanner(other, activity, answers::add);

        // The first request has no token yet and the second reuses s1 within its TTL. The third
        // sends none because s2 came with TTL 0, and the request for the other place sends none
        // either.
        assertFalse(server.request("/getBanner", 1).has("sessionToken"));
        assertEquals("s1", server.request("/getBanner", 2).getString("sessionToken"));
        assertFalse(server.request("/getBanner", 3).has("sessionToken"));
        assertFalse(server.request("/getBanner", 4).has("sessionToken"));
    }
}
