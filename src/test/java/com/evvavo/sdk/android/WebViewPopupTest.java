/*
 * Drives the WebViewClient inside the popup that WebViewPopup shows, feeding it page events by
 * hand to check when an external view activity is launched. Redirects are expected to load inside
 * the WebView. The URL of the page last started is handed to an activity once, when that page
 * finishes. A popup that failed, or was replaced by a newer one, launches nothing.
 */
package com.evvavo.sdk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewPopupTest {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    WebView popupWebView() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Reaches the WebView as the first child of the first child of the popup's content view,
        // so this helper depends on WebViewPopup's exact layout nesting.
        return (WebView) ((ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void opensTheLastRedirectOnce() {
        WebViewPopup.showWebViewPopup("http://ad.test/1", activity, null);
        WebView webView = popupWebView();
        WebViewClient client = shadowOf(webView).getWebViewClient();

        client.onPageStarted(webView, "http://ad.test/1", null);
        // The redirect from /1 to /2 is loaded in the same WebView instead of being opened
        // outside.
        client.shouldOverrideUrlLoading(webView, "http://ad.test/2");
        // This late finish for /1 arrives after the redirect and must not launch anything.
        client.onPageFinished(webView, "http://ad.test/1");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("http://ad.test/2", shadowOf(webView).getLastLoadedUrl());

        client.onPageStarted(webView, "http://ad.test/2", null);
        client.onPageFinished(webView, "http://ad.test/2");
        // Once the page that was last started finishes, an activity is started with that URL as
        // its data.
        assertEquals("http://ad.test/2", shadowOf(activity).getNextStartedActivity().getDataString());
        // A repeated finish for the same page must not launch a second time.
        client.onPageFinished(webView, "http://ad.test/2");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void closedOrReplacedPopupOpensNothing() {
        WebViewPopup.showWebViewPopup("http://ad.test/1", activity, null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WebView webView = popupWebView();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // -2 is WebViewClient.ERROR_HOST_LOOKUP; a load error is expected to close the popup.
        client.onReceivedError(webView, -2, "host lookup", "http://ad.test/1");
        assertFalse(popup.isShowing());
        // The failed page still finishes.
        client.onPageFinished(webView, "http://ad.test/1");
        // Even so, no activity is started for the page that errored.
        assertNull(shadowOf(activity).getNextStartedActivity());

        WebViewPopup.showWebViewPopup("http://ad.test/old", activity, null);
        WebView oldWebView = popupWebView();
        WebViewClient oldClient = shadowOf(oldWebView).getWebViewClient();
        // Showing a new popup supersedes the old one, whose client must then be ignored.
        WebViewPopup.showWebViewPopup("http://ad.test/new", activity, null);
        PopupWindow newPopup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        oldClient.onPageFinished(oldWebView, "http://ad.test/old");
        oldClient.onReceivedError(oldWebView, -2, "host lookup", "http://ad.test/old");
        // Late events from the old client neither close the new popup nor open a link.
        assertTrue(newPopup.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
