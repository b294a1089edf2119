/*
 * Shows server-supplied banner ads in a frame that double-buffers two WebViews: new HTML is loaded
 * into the hidden view and swapped in only when its page finishes, so the old banner stays until
 * then. loadBanner requests a banner through AsyncCall. Its callback either loads HTML, hands off
 * to an external controller or reports an error, and it may schedule the next refresh on a private
 * Handler. The WebView client's page-finished and link callbacks drive the swap and the impression
 * and click reports. The host calls loadNewBanner to start the cycle and forwards onPause,
 * onResume and onDestroy.
 */
package com.evvavo.sdk.android.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.evvavo.sdk.android.Ads;
import com.evvavo.sdk.android.AdsLogger;
import com.evvavo.sdk.android.DialogShower;
import com.evvavo.sdk.android.IBannerViewListener;
import com.evvavo.sdk.android.WebViewPopup;
import com.evvavo.sdk.android.datasource.AsyncCall;
import com.evvavo.sdk.android.datasource.ICallbackResponse;
import com.evvavo.sdk.android.datasource.responce.BannerResponse;
import com.evvavo.sdk.android.datasource.responce.BaseResponse;
import com.evvavo.sdk.android.datasource.server.ExternalBannerStatus;
import com.evvavo.sdk.android.utils.GooglePlayUtils;
import com.evvavo.sdk.android.view.thirdParty.ExternalAdListener;
import com.evvavo.sdk.android.view.thirdParty.ExternalBannerController;
import com.evvavo.sdk.android.view.thirdParty.ExternalBannerFactory;

import java.nio.charset.StandardCharsets;

public class BaseBannerView extends FrameLayout {

    WebView mWebView_1 = null;
    WebView mWebView_2 = null;
    ExternalBannerController externalBannerController;
    /**
     * When false, reloadBannerIfIsUpdatable schedules no further refreshes.
     */
    boolean update = true;
    /**
     * 1 or 2 names the web view now showing, and getLoadWebView returns the other; starting at 2
     * makes the first banner load into mWebView_1.
     */
    int currentWebView = 2;
    /**
     * Banner requests still awaiting a response; only the response that brings this back to 0 is
     * acted on.
     */
    int numberOfRequests = 0;
    /**
     * Stays true until loadNewBanner or onResume; while true, no refresh is scheduled.
     */
    boolean isPaused = true;
    /**
     * Carries only refresh timers and is created in init on the constructing thread's Looper.
     */
    Handler handler;
    BannerConfiguration bannerConfiguration;
    Integer popupAnimationId = null;
    /**
     * Last successful banner response; its token goes into the configuration, and onResume
     * refreshes only once this is non-null.
     */
    BannerResponse lastBannerResponse = null;
    private IBannerViewListener bannerViewListener;

    /**
     * If the context is not an Activity, an alert is shown and init is skipped, leaving the web
     * views, handler and configuration null.
     */
    public BaseBannerView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!(context instanceof Activity)) {
            DialogShower.showAlertDialog("Use activity context! Read documentation.", getContext());
            return;
        }

        init((Activity) context);
    }

    public BaseBannerView(final Context context) {
        super(context);
        if (!(context instanceof Activity)) {
            DialogShower.showAlertDialog("Use activity context! Read documentation.", getContext());
            return;
        }

        init((Activity) context);
    }

    public Integer getPopupAnimationId() {
        return popupAnimationId;
    }

    public void setPopupAnimationId(Integer popupAnimationId) {
        this.popupAnimationId = popupAnimationId;
    }

    /**
     * Sets the default 320x50 size and STANDARD type, stacks both web views at full size,
     * configures them and hides them until a banner loads.
     */
    private void init(final Activity activity) {
        handler = new Handler();
        bannerConfiguration = new BannerConfiguration();
        bannerConfiguration.setBannerSize(BannerSize.BANNER_SIZE_320x50);
        bannerConfiguration.setBannerType(BannerType.STANDARD);

        mWebView_1 = new WebView(activity);
        mWebView_2 = new WebView(activity);
        addView(mWebView_1, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mWebView_2, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        initWebView(mWebView_1, activity);
        initWebView(mWebView_2, activity);

        setBannerInvisible();
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    private WebView getCurrentWebView() {
        if (currentWebView == 1)
            return mWebView_1;
        else
            return mWebView_2;
    }

    private WebView getLoadWebView() {
        if (currentWebView == 1)
            return mWebView_2;
        else
            return mWebView_1;
    }

    /**
     * Makes loadedView visible, hides the other one and then flips currentWebView. Forcing 2 when
     * mWebView_1 finished makes getLoadWebView return mWebView_1. Trace: starting at 2, mWebView_1
     * finishes, is shown, mWebView_2 is hidden, and currentWebView becomes 1. Next, mWebView_2
     * loads and finishes, is shown, and currentWebView returns to 2.
     */
    protected void switchWebView(WebView loadedView) {
        if (loadedView == mWebView_1) {
            currentWebView = 2;
        }

        final WebView loaded = getLoadWebView();
        loaded.setVisibility(View.VISIBLE);
        getCurrentWebView().setVisibility(View.GONE);
        // Invalidates the shown view now and then every second, re-posting itself until the
        // hosting Activity is finishing.
        loaded.post(new Runnable() {
            @Override
            public void run() {
                loaded.invalidate();
                if (!((Activity) loaded.getContext()).isFinishing()) {
                    loaded.postDelayed(this, 1000);
                }
            }
        });

        getCurrentWebView().invalidate();

        if (currentWebView == 1) {
            currentWebView = 2;
        } else {
            currentWebView = 1;
        }

        notifyOnBannerLoaded();
    }

    /**
     * Always true here; it is protected so a subclass can add its own visibility test, which gates
     * impressions and refreshes.
     */
    protected boolean isOnScreen() {
        return true;
    }

    /**
     * Sends an impression only while the view is shown and isOnScreen agrees; device info is
     * rebuilt first, and the response is ignored.
     */
    protected void postImpression(BannerConfiguration bannerConfiguration) {
        if (isShown() && isOnScreen()) {
            bannerConfiguration.update(getContext());
            AsyncCall.instance.impression(bannerConfiguration, getContext(), new ICallbackResponse() {
                @Override
                public void onResponse(BaseResponse response) {
                }
            });
        }
    }

    /**
     * Makes the web view transparent with no scrollbars and turns JavaScript on; if enabling
     * JavaScript throws, the error is logged and setup continues.
     */
    @SuppressLint({"SetJavaScriptEnabled"})
    protected void initWebView(WebView webView, final Context context) {
        webView.setScrollContainer(false);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        try {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
        } catch (Exception e) {
            Log.e(Ads.getTag(), e.getMessage());
        }
        webView.setWebChromeClient(new WebChromeClient());

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                AdsLogger.Log(String.format("banner loaded in web view: %s", url));
                // Every finished page goes to onViewLoaded, which swaps the views and schedules
                // the impression.
                onViewLoaded(view, url);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                AdsLogger.Log(String.format("webview load error %s %s %s", errorCode, description, failingUrl));
            }

            // Returning true keeps the web view from navigating itself; the URL goes to
            // onViewClicked, which opens it in a popup instead.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                onViewClicked(view, url);

                return true;
            }
        };
        webView.setWebViewClient(webViewClient);
    }

    public BannerResponse getLastBannerResponse() {
        return lastBannerResponse;
    }

    public void setBannerViewListener(IBannerViewListener bannerViewListener) {
        this.bannerViewListener = bannerViewListener;
    }

    public void notifyOnBannerLoaded() {
        if (bannerViewListener != null)
            bannerViewListener.onBannerLoaded();
    }

    public void notifyOnBannerLoadError(BaseResponse response) {
        if (bannerViewListener != null)
            bannerViewListener.onBannerLoadError(response);
    }

    public void notifyOnBannerClick() {
        if (bannerViewListener != null)
            bannerViewListener.onBannerClick();
    }

    public String getPlaceId() {
        return bannerConfiguration.getBannerId();
    }

    public void setPlaceId(String placeId) {
        bannerConfiguration.setBannerId(placeId);
    }

    /**
     * Clears the pause flag so refreshes can be scheduled, then requests a banner at once.
     */
    public void loadNewBanner() {
        isPaused = false;
        loadBanner();
    }

    /**
     * The view's tag acts as a per-banner click flag, where non-null means a click was already
     * reported; loadBanner resets it before loading new HTML.
     */
    private boolean isClicked(View view) {
        return view.getTag() != null;
    }

    private void setClicked(View view, boolean clicked) {
        view.setTag(clicked ? Boolean.TRUE : null);
    }

    public BannerSize getBannerSize() {
        return bannerConfiguration.getBannerSize();
    }

    public void setBannerSize(BannerSize bannerSize) {
        bannerConfiguration.setBannerSize(bannerSize);
    }

    private void setBannerInvisible() {
        mWebView_1.setVisibility(View.GONE);
        mWebView_2.setVisibility(View.GONE);
    }

    /**
     * Increments the in-flight count before the async call. Example: two quick calls raise it to
     * 2; the first response drops it to 1 and is discarded, and the second reaches 0 and is
     * processed.
     */
    private void loadBanner() {

        numberOfRequests++;

        bannerConfiguration.update(getContext());


        AsyncCall.instance.getBanner(bannerConfiguration, getContext(), new ICallbackResponse() {
            @Override
            public void onResponse(final BaseResponse response) {
                numberOfRequests--;
                if (numberOfRequests != 0) {
                    if (response.responseStatus.equals(BaseResponse.RESPONSE_STATUS_OK) && response instanceof BannerResponse) {
                        AdsLogger.Log("Don't load banner in web view (another request in queue)!");
                    }
                    return;
                }

                // Only an OK BannerResponse is used; any other response hides both web views,
                // notifies the listener and retries after Ads.DEFAULT_REFRESH seconds.
                if (response.responseStatus.equals(BaseResponse.RESPONSE_STATUS_OK) && response instanceof BannerResponse) {
                    lastBannerResponse = (BannerResponse) response;
                    bannerConfiguration.setToken(lastBannerResponse.token);
                    // HTML banners take priority. The external path runs only when there is no
                    // HTML, external info exists and Google Play services are available. An OK
                    // response that meets neither condition shows nothing and schedules no
                    // refresh.
                    if (((BannerResponse) response).banner != null) {
                        // Loads into the hidden view so the current banner stays visible until
                        // onPageFinished triggers the swap.
                        final WebView webView = getLoadWebView();
                        setClicked(webView, false);
                        webView.clearCache(true);
                        // The HTML is base64-encoded from its UTF-8 bytes, so loadData needs no
                        // escaping of characters such as '#' or '%', and non-ASCII text arrives
                        // intact.
                        webView.loadData(Base64.encodeToString(lastBannerResponse.banner.getHtml().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP),
                                "text/html; charset=UTF-8", "base64");
                        AdsLogger.Log(String.format("started to load banner in web view: %s", lastBannerResponse.banner.getHtml()));
                        // The interval is in seconds and reloadBannerIfIsUpdatable multiplies it
                        // by 1000, so 30 means 30000 ms; zero or less means no automatic refresh.
                        int refreshInterval = lastBannerResponse.banner.getRefreshInterval();
                        if (refreshInterval > 0) {
                            reloadBannerIfIsUpdatable(refreshInterval);
                        }
                    } else if (((BannerResponse) response).externalBannerInfo != null && GooglePlayUtils.isGooglePlayServicesAvailable(getContext())) {
                        int gpsVersion;
                        gpsVersion = 5089000;

                        Log.d(Ads.getTag(), "GooglePlayServices version: " + gpsVersion);

                        // create controller instance
                        if (externalBannerController == null) {
                            // Only the first entry of externalBannerInfo is used, and the
                            // controller is built once and then reused by later external
                            // responses.
                            externalBannerController = ExternalBannerFactory.createBannerController(BaseBannerView.this, ((BannerResponse) response).externalBannerInfo[0]);
                        }

                        if (externalBannerController == null) {
                            AdsLogger.Log("BannerFactory returned null.");
                            return;
                        }

                        // bannerConfiguration copy
                        bannerConfiguration.update(getContext());
                        // The snapshot is taken now so the OK, ERROR and click reports below carry
                        // this moment's token and device info, even if the live configuration
                        // changes before the ad network answers.
                        final BannerConfiguration bannerConfExternal = new BannerConfiguration(bannerConfiguration);

                        externalBannerController.loadBanner(new ExternalAdListener() {
                            @Override
                            public void onReceiveAd(ExternalBannerController bannerController) {
                                // Hides any HTML banner, then reports OK with the snapshot, sends
                                // an impression if visible and notifies the listener.
                                mWebView_1.setVisibility(View.GONE);
                                mWebView_2.setVisibility(View.GONE);

                                bannerConfiguration.update(getContext());
                                AsyncCall.instance.externalReport(((BannerResponse) response).externalBannerInfo[0].getNetwork(),
                                        ExternalBannerStatus.OK,
                                        bannerConfExternal,
                                        getContext(),
                                        new ICallbackResponse() {
                                            @Override
                                            public void onResponse(BaseResponse response) {
                                                Log.d("externalBannerController ", "ExternalBannerStatus.OK");
                                            }
                                        });

                                postImpression(bannerConfExternal);
                                notifyOnBannerLoaded();
                            }

                            @Override
                            public void onFailedToReceiveAd(ExternalBannerController bannerController) {
                                bannerConfiguration.update(getContext());
                                AsyncCall.instance.externalReport(((BannerResponse) response).externalBannerInfo[0].getNetwork(),
                                        ExternalBannerStatus.ERROR,
                                        bannerConfExternal,
                                        getContext(),
                                        new ICallbackResponse() {
                                            @Override
                                            public void onResponse(BaseResponse response) {
                                                Log.d("externalBannerController ", "ExternalBannerStatus.ERROR");
                                            }
                                        });

                                // Here response is the outer banner response, because the report
                                // callback's parameter is scoped to that inner class.
                                notifyOnBannerLoadError(response);
                            }

                            @Override
                            public void onClick(ExternalBannerController bannerController) {
                                bannerConfiguration.update(getContext());
                                // External clicks are reported on every call; the per-view click
                                // flag applies only to HTML banners.
                                AsyncCall.instance.click(bannerConfExternal, getContext(), new ICallbackResponse() {
                                    @Override
                                    public void onResponse(BaseResponse response) {
                                    }
                                });
                            }
                        });

                        // External refresh uses the first external entry's interval, under the
                        // same seconds rule.
                        int refreshInterval = lastBannerResponse.externalBannerInfo[0].getRefreshInterval();

                        if (refreshInterval > 0) {
                            reloadBannerIfIsUpdatable(refreshInterval);
                        }
                    }
                } else {
                    setBannerInvisible();
                    notifyOnBannerLoadError(response);
                    reloadBannerIfIsUpdatable(Ads.DEFAULT_REFRESH);
                }
            }
        });
    }

    /**
     * Empties both caches, hides both web views and removes other children, leaving the two web
     * views in place; onViewLoaded calls it just before the swap makes the new view visible.
     */
    public void clear() {
        mWebView_1.clearCache(true);
        mWebView_2.clearCache(true);
        mWebView_1.setVisibility(View.GONE);
        mWebView_2.setVisibility(View.GONE);

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View currentChild = getChildAt(i);
            if (currentChild != mWebView_1 && currentChild != mWebView_2) {
                removeView(currentChild);
            }
        }
    }

    /**
     * Drops any pending refresh so at most one timer is queued, then schedules one only when not
     * paused and updates are on. If the view is hidden when the timer fires, it waits another full
     * interval instead of loading. onResume passes 0 so the refresh runs on the next pass of the
     * message loop.
     */
    private void reloadBannerIfIsUpdatable(final int refreshInterval) {
        handler.removeCallbacksAndMessages(null);
        if (!isPaused && isUpdate()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isShown() || !isOnScreen()) {
                        reloadBannerIfIsUpdatable(refreshInterval);
                    } else {
                        loadBanner();
                    }
                }
            }, refreshInterval * 1000);
        }
    }

    /**
     * Cancels pending refreshes and pauses the external controller, if any. Callbacks posted on
     * the view itself, such as the delayed impression, still run.
     */
    public void onPause() {
        isPaused = true;
        handler.removeCallbacksAndMessages(null);
        if (externalBannerController != null) {
            externalBannerController.onPause();
        }
    }

    /**
     * Resumes the external controller, if any, and refreshes immediately, but only if a banner
     * response was ever received.
     */
    public void onResume() {
        isPaused = false;
        if (externalBannerController != null) {
            externalBannerController.onResume();
        }
        if (lastBannerResponse != null) {
            reloadBannerIfIsUpdatable(0);
        }
    }

    /**
     * Releases only the external controller.
     */
    public void onDestroy() {
        if (externalBannerController != null) {
            externalBannerController.onDestroy();
        }
    }

    /**
     * Clears leftovers, shows the newly loaded view and, one second later, sends an impression if
     * the view is still visible.
     */
    protected void onViewLoaded(WebView webView, String url) {
        clear();
        switchWebView(webView);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                postImpression(bannerConfiguration);
            }
        }, 1000);
    }

    /**
     * The listener hears every click and the URL opens in a popup on every click, but only the
     * first click on a loaded banner is reported to the server; later ones are logged until the
     * next banner resets the flag.
     */
    protected void onViewClicked(WebView webView, String url) {
        notifyOnBannerClick();
        if (isClicked(webView)) {
            AdsLogger.Log("Too many clicks on the unrefreshed banner");
        } else {
            setClicked(webView, true);
            bannerConfiguration.update(getContext());
            AsyncCall.instance.click(bannerConfiguration, getContext(), new ICallbackResponse() {
                @Override
                public void onResponse(BaseResponse response) {
                }
            });
        }

        WebViewPopup.showWebViewPopup(url, getContext(), popupAnimationId);
    }
}
