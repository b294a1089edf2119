/*
 * Plays a cached video ad full screen, then shows an HTML end card with close and repeat buttons.
 * onCreate stacks two full-size layers on a black root. The browser layer holds a WebView that
 * renders the HTML_BODY extra. The video layer holds a VideoView and a countdown label, and it is
 * shown first while the browser layer stays invisible. Ad events go to the host as broadcast
 * Intents; show, finish and click are each guarded by a flag so they are sent at most once per
 * activity instance. Completion removes the video layer to reveal the end card, repeat puts it
 * back, and any link tapped in the end card is opened externally and ends the activity.
 */
package com.evvavo.sdk.android.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.evvavo.sdk.android.AdsLogger;
import com.evvavo.sdk.android.resources.CloseButtons;
import com.evvavo.sdk.android.resources.RepeatButtons;
import com.evvavo.sdk.android.view.thirdParty.DirectDealsBannerController;

public class VideoBannerActivity extends Activity {

    /**
     * Action strings for the broadcast Intents this activity sends; every Intent built from them
     * carries only the action, no extras.
     */
    public static final String ON_CLICK_BROADCAST = "dd_video_onclick_broadcast";
    public static final String ON_CLOSE_BROADCAST = "dd_video_onclose_broadcast";
    public static final String ON_SHOW_BROADCAST = "dd_video_onshow_broadcast";
    public static final String ON_RECEIVE_BROADCAST = "dd_video_onreceive_broadcast";
    public static final String ON_FAILED_BROADCAST = "dd_video_onfailed_broadcast";
    public static final String ON_STARTED_BROADCAST = "dd_video_onstarted_broadcast";
    public static final String ON_FINISHED_BROADCAST = "dd_video_onfinished_broadcast";

    private RelativeLayout mainVideoBannerActivity;
    private RelativeLayout mainBrowserView;
    private RelativeLayout mainVideoView;
    private TextView videoTimer;
    /**
     * Created with the activity on the main thread, so the timer runnable posted through it runs
     * on the UI thread, where updating videoTimer is allowed.
     */
    private Handler handler = new Handler();
    /**
     * One-shot guards: isShowed is set on the first onPrepared, isCompleted on the first
     * completion (it also unlocks the back button), and isClicked on the first intercepted link.
     */
    private boolean isShowed;
    private boolean isCompleted;
    private boolean isClicked;

    VideoView videoView;
    int currentVideoPosition;

    /**
     * The VIDEO_URL extra is not fetched as an address; it is appended to a local mntpCache
     * directory path to locate the cached file.
     */
    Uri videoHost;
    String htmlBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        float density = this.getResources().getDisplayMetrics().density;
        float screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        float screenHeight = this.getResources().getDisplayMetrics().heightPixels;

        float[] roundedCorners = new float[]{36 * density};

        // Passing the same value as flags and mask changes only that bit and leaves the other
        // window flags as they are.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        videoHost = Uri.parse(getIntent().getStringExtra("VIDEO_URL"));
        htmlBody = getIntent().getStringExtra("HTML_BODY");

        mainVideoBannerActivity = new RelativeLayout(this);
        mainBrowserView = new RelativeLayout(this);
        mainVideoView = new RelativeLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        mainVideoBannerActivity.setBackgroundColor(Color.rgb(0, 0, 0));
        // Child order sets drawing order: mainVideoView is added last, so it draws above
        // mainBrowserView in the root RelativeLayout.
        mainVideoBannerActivity.addView(mainBrowserView, layoutParams);
        mainVideoBannerActivity.addView(mainVideoView, layoutParams);

        WebView browserWebView = new WebView(this);

        browserWebView.setScrollContainer(false);
        browserWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        browserWebView.setVerticalScrollBarEnabled(false);
        browserWebView.setHorizontalScrollBarEnabled(false);

        // JavaScript is turned on so scripts in the ad HTML can run; if the settings call throws,
        // the error is logged and the page still loads.
        try {
            WebSettings webSettings = browserWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);

        } catch (Exception ex) {
            AdsLogger.error("Direct Deals html code wrong: ",ex);
        }

        browserWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String newURL = url;
                Uri uri = Uri.parse(url);
                // Hierarchical URIs are opened unchanged. Opaque ones are cut after their prefix:
                // 12 and 7 are the lengths of "redirect_to:" and "app_id:". For example,
                // "x:app_id:abc" finds the prefix at index 2, and substring(2 + 7) yields "abc",
                // which is opened as a Play Store details id.
                if (uri.isHierarchical()) {
                    Log.d("Hierarchical uri: ", url);
                    showRedirection(url);
                } else {
                    // Opaque links carry their target after a "redirect_to:" or "app_id:" prefix
                    int urlPosition = url.indexOf("redirect_to:");
                    int marketPosition = url.indexOf("app_id:");

                    if (urlPosition >= 0) {
                        newURL = url.substring(urlPosition + 12);
                        showRedirection(newURL);
                    } else if (marketPosition >= 0) {
                        newURL = url.substring(marketPosition + 7);
                        showRedirection("http://play.google.com/store/apps/details?id=" + newURL);
                    } else {
                        // No external app is started for an unrecognised link, but the close
                        // broadcast is still sent and the activity still finishes.
                        newURL = "unknown";
                        AdsLogger.Log("Unknown type of link: " + url);
                    }

                    Log.d("new URL: ", newURL + ")");

                }
                Log.d("Redirect to: ", url);

                // Every intercepted link sends a click once and then a close. Returning true stops
                // the WebView from navigating inside the ad.
                if (!isClicked) {
                    sendBroadcast(new Intent(ON_CLICK_BROADCAST));
                    isClicked = true;
                }
                sendBroadcast(new Intent(ON_CLOSE_BROADCAST));

                finish();
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.d("WebView error loading: ", description);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

        });


        // With a null base URL the HTML is loaded as data, so relative references in htmlBody have
        // no real origin to resolve against.
        browserWebView.loadDataWithBaseURL(null, htmlBody, "text/html", "UTF-8", null);

        mainBrowserView.addView(browserWebView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        ImageButton closeButton = new ImageButton(this);
        closeButton.setBackgroundColor(Color.TRANSPARENT);
        closeButton.setImageBitmap(CloseButtons.load(mainBrowserView.getResources().getDisplayMetrics().densityDpi));
        // Each button is 36 dp plus 6 px square; at density 2.0 that is 36 * 2 + 6 = 78 px. The
        // int cast drops any fractional pixel.
        mainBrowserView.addView(closeButton, (int) (36 * density + 6), (int) (36 * density + 6));
        // getLayoutParams returns RelativeLayout.LayoutParams only after addView into a
        // RelativeLayout, so the alignment rule must be added after the view is attached.
        RelativeLayout.LayoutParams closeButtonParams = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
        closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBroadcast(new Intent(ON_CLOSE_BROADCAST));
                finish();
            }
        });

        // The WebView fills this layer and was added earlier, so without bringToFront it would
        // cover the button.
        closeButton.bringToFront();

        ImageButton repeatButton = new ImageButton(this);
        repeatButton.setImageBitmap(RepeatButtons.load(mainBrowserView.getResources().getDisplayMetrics().densityDpi));
        repeatButton.setBackgroundColor(Color.TRANSPARENT);

        mainBrowserView.addView(repeatButton, (int) (36 * density + 6), (int) (36 * density + 6));
        RelativeLayout.LayoutParams repeatButtonParams = (RelativeLayout.LayoutParams) repeatButton.getLayoutParams();
        repeatButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        repeatButton.bringToFront();

        videoTimer = new TextView(this);
        // The label is added before the full-size VideoView and is later brought to the front,
        // otherwise the video would hide it.
        mainVideoView.addView(videoTimer, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams videoTimerParams = (RelativeLayout.LayoutParams) videoTimer.getLayoutParams();
        videoTimerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        videoTimer.setText("xx seconds");
        videoView = new VideoView(this);
        mainVideoView.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams videoViewParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        videoViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
        videoViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // The cache location depends on whether external storage is writable: the external storage
        // root or the app's files directory, each followed by mntpCache/. For example, videoHost
        // "ad1.mp4" maps to "<files dir>/mntpCache/ad1.mp4".
        if (DirectDealsBannerController.isExternalStorageWritable()) {
            videoView.setVideoURI(Uri.parse(Environment.getExternalStorageDirectory() + "/" + "mntpCache/" + videoHost));
            AdsLogger.Log("Video banner loaded successfully from: " +  Uri.parse(Environment.getExternalStorageDirectory() + "/" + "mntpCache/" + videoHost));
        } else {
            videoView.setVideoURI(Uri.parse(getApplicationContext().getFilesDir() + "/" + "mntpCache/" + videoHost));
            AdsLogger.Log("Video banner loaded successfully from: " + Uri.parse(getApplicationContext().getFilesDir() + "/" + "mntpCache/" + videoHost));
        }

        videoTimer.bringToFront();
        // A playback error sends close and ends the activity. Returning true marks the error as
        // handled, so MediaPlayer does not also call the completion listener.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                AdsLogger.Log("Video play error");
                sendBroadcast(new Intent(ON_CLOSE_BROADCAST));
                mainVideoBannerActivity.removeView(mainVideoView);
                finish();
                return true;
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

                if (!isShowed) {
                    sendBroadcast(new Intent(ON_SHOW_BROADCAST));
                    isShowed = true;
                }

                // Remaining time uses integer division, so a duration of 30500 ms at position 0
                // shows "30 seconds". The once-a-second refresh then begins.
                videoTimer.setText((videoView.getDuration() - videoView.getCurrentPosition()) / 1000 + " seconds");
                handler.postDelayed(updateTimerThread, 1000);

                AdsLogger.Log("Video prepared");
            }


        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                if (!isCompleted) {
                    sendBroadcast(new Intent(ON_FINISHED_BROADCAST));
                    isCompleted = true;
                }
                AdsLogger.Log("Video stoped");
                // The tick is stopped and the video layer detached, so the end card and its
                // buttons are on top and receive touches.
                handler.removeCallbacks(updateTimerThread);
                mainVideoBannerActivity.removeView(mainVideoView);
                mainBrowserView.bringToFront();
                mainBrowserView.setVisibility(View.VISIBLE);
            }
        });

        // The flags are reset before playback. VideoView defers start until the file is prepared,
        // so ON_STARTED is sent when playback is requested, before onPrepared runs.
        try {
            isShowed = false;
            isCompleted = false;
            isClicked = false;
            videoView.start();
            sendBroadcast(new Intent(ON_STARTED_BROADCAST));
        } catch (Exception ex) {
            AdsLogger.error("Video file playing error: ", ex);
        }
        repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeat re-adds the video layer as the last child, so it draws above the end card
                // again. isCompleted stays true, so the back button keeps working and the finish
                // broadcast is not sent again.
                mainVideoBannerActivity.addView(mainVideoView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                mainBrowserView.setVisibility(View.INVISIBLE);
                videoView.start();
            }
        });
        // Initial state: the end card is hidden and the video layer is visible until playback
        // completes.
        mainBrowserView.setVisibility(View.INVISIBLE);
        mainVideoView.setVisibility(View.VISIBLE);

        setContentView(mainVideoBannerActivity, layoutParams);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause pauses playback, stops keeping the screen on and stops the tick; onResume
        // reverses each step. onResume also runs right after onCreate, so start and the tick are
        // requested there as well.
        videoView.pause();
        videoView.setKeepScreenOn(false);
        handler.removeCallbacks(updateTimerThread);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.start();
        videoView.setKeepScreenOn(true);
        handler.postDelayed(updateTimerThread, 1000);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored until the video has completed once. After that it sends close and lets
        // the activity finish.
        if (isCompleted) {
            sendBroadcast(new Intent(ON_CLOSE_BROADCAST));
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void browserInstallation() {
    }

    /**
     * Reposts itself every second, each time showing the remaining whole seconds, until onPause or
     * completion removes it from the handler.
     */
    private Runnable updateTimerThread = new Runnable() {

        @Override
        public void run() {

            videoTimer.setText((videoView.getDuration() - videoView.getCurrentPosition()) / 1000 + " seconds");
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Opens the URL with ACTION_VIEW in whichever app handles it. A missing handler or any other
     * exception is only logged, and the activity finishes in every case.
     */
    private void showRedirection(String shownURL) {

        try {

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(shownURL));
            startActivity(intent);

        } catch (ActivityNotFoundException ex) {
            AdsLogger.Log(String.format("May be used wrong URL [%s], exception: %s", shownURL, ex.toString()));
        } catch (Exception ex) {
            AdsLogger.Log("Exception: " + ex.toString());
        }

        finish();
    }
}
