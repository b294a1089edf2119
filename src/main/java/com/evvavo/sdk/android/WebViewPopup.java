/*
 * Loads a URL in a full-screen PopupWindow over an Activity and lets the WebView follow redirects.
 * Once a page finishes with no redirect pending, it dismisses the popup and passes that final URL
 * to BannerUtils.openBannerLink. The popup and its close button live in static fields, so a new
 * popup replaces the old one. WebView callbacks check that their popup is still the current one
 * before they act.
 */
package com.evvavo.sdk.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.evvavo.sdk.android.resources.CloseButtons;
import com.evvavo.sdk.android.utils.BannerUtils;

public class WebViewPopup {

    /**
     * The one open popup, or null when none is open; cleared by closeWebViewPopup and checked by
     * isCurrentPopup.
     */
    private static PopupWindow webViewPopup;
    private static ImageView closeButton;

    /**
     * Returns silently unless context is an Activity that is not finishing, because the window is
     * anchored to its decor view; a non-null animation becomes the popup's animation style.
     */
    public static void showWebViewPopup(final String url, final Context context, Integer animation) {
        if(context == null) return;
        if(!(context instanceof Activity)) return;
        final Activity activity = (Activity)context;
        if(activity.isFinishing()) return;

        if(webViewPopup != null)
            closeWebViewPopup();

        final View displayView = activity.getWindow().getDecorView();

        RelativeLayout popupView = new RelativeLayout(activity);
        popupView.setBackgroundColor(Color.TRANSPARENT);

        final RelativeLayout relativeLayout = new RelativeLayout(activity);
        popupView.addView(relativeLayout, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        relativeLayout.setPadding(1, 1, 1, 1);
        relativeLayout.setBackgroundColor(Color.rgb(255, 255, 255));
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)relativeLayout.getLayoutParams();

        float scale = relativeLayout.getResources().getDisplayMetrics().density;

        closeButton = new ImageView(activity);
        // The button is 36 dp square in pixels, e.g. 72 by 72 at density 2.0. It is added after
        // the content layout so it is drawn above it, at the right edge.
        popupView.addView(closeButton, (int) (36 * scale), (int) (36 * scale));
        closeButton.setImageBitmap(CloseButtons.load(relativeLayout.getResources().getDisplayMetrics().densityDpi));
        RelativeLayout.LayoutParams cp = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
        cp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeWebViewPopup();
            }
        });
        final WebView webView = new WebView(activity);
        relativeLayout.addView(webView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        RelativeLayout.LayoutParams lpl = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        lpl.addRule(RelativeLayout.CENTER_IN_PARENT);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            // loadingFinished goes false when a page starts, and redirect is set when a new URL is
            // requested before the current load ends. marketshown makes sure the final URL is
            // handed on at most once for this popup.
            boolean loadingFinished = true;
            boolean redirect = false;
            boolean marketshown = false;

            // A popup that was closed, or replaced by a newer one, no longer acts on its pages.
            private boolean isCurrentPopup() {
                return webViewPopup != null && webViewPopup.getContentView() == popupView;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadingFinished = false;
                contentLoaded(true);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (isCurrentPopup())
                    closeWebViewPopup();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                AdsLogger.Log(String.format(
                        "in webview %s loaded url %s",
                        webView.getClass().getCanonicalName(),
                        url));
                // A URL requested while a load is still running counts as a redirect.
                if (!loadingFinished)
                    redirect = true;

                loadingFinished = false;
                // Loading the URL here and returning true keeps every navigation inside this
                // WebView.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!isCurrentPopup())
                    return;
                // Example: page A redirects to B. onPageFinished(A) sees redirect set, keeps
                // loadingFinished false and clears redirect; onPageFinished(B) then finds no
                // redirect, so B is the URL opened.
                if (!redirect) {
                    loadingFinished = true;
                }

                if (loadingFinished && !redirect && !marketshown) {
                    // Dismissing first clears the static field, so later callbacks from this
                    // WebView fail isCurrentPopup and do nothing.
                    WebViewPopup.closeWebViewPopup();
                    BannerUtils.openBannerLink(url, activity);
                    marketshown = true;
                } else {
                    redirect = false;
                }
            }
        });
        try {
            webViewPopup = new PopupWindow(popupView, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
            if(animation != null)
                webViewPopup.setAnimationStyle(animation);
            webViewPopup.showAtLocation(displayView, Gravity.CENTER, 0, 0);
        } catch (Exception wvpe) {
            AdsLogger.error("WebView creation failed!", wvpe);
        }
        // The content, close button included, is made invisible right after the window is shown.
        popupView.setVisibility(View.INVISIBLE);
        AdsLogger.Log(String.format(
                "in webview %s loaded url %s",
                webView.getClass().getCanonicalName(),
                url));
        webView.loadUrl(url);
        // The close button starts gone; onPageStarted, which the WebView calls later, makes it
        // visible.
        contentLoaded(false);
    }

    private static void contentLoaded(boolean loaded){
        if(loaded) closeButton.setVisibility(View.VISIBLE);
        else closeButton.setVisibility(View.GONE);
    }

    static public void closeWebViewPopup() {
        try {
            // Returns at once when nothing is open; the field is cleared only after dismiss
            // succeeds, so if dismiss throws, the error is logged and the field stays set.
            if(webViewPopup == null) return;
            webViewPopup.dismiss();
            webViewPopup = null;
        } catch (Exception e) {
            AdsLogger.error("Close WebView error!",e);
        }
    }
}
