/*
 * Plays a direct-deal video by downloading its file into a cache folder and launching
 * VideoBannerActivity on it. The constructor takes the video URL and HTML body from the banner
 * response. It creates the "mntpCache" folder under external storage, or under the app files
 * folder when external storage is not mounted. loadBanner downloads on a background thread and
 * reports through postReceivedAd or postFailedToReceived. showBanner registers broadcast receivers
 * that turn the activity's broadcasts into adListener calls and then starts the activity. The
 * close receiver unregisters them all and deletes the played file.
 */
package com.evvavo.sdk.android.view.thirdParty;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Handler;

import com.evvavo.sdk.android.AdsLogger;
import com.evvavo.sdk.android.datasource.responce.BannerResponse;
import com.evvavo.sdk.android.view.VideoBannerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DirectDealsBannerController extends ExternalVideoBannerController {

    /**
     * The file for the current download, written by the worker thread.
     */
    private File file;
    private String videoUrl;
    private String html;
    private File newCacheDirectory;
    /**
     * Name of the cached file from the latest load; showBanner copies it to fileToDelete and
     * passes it as the VIDEO_URL extra.
     */
    private String serverFileName ="";
    private String fileToDelete = "";
    private String showingFile = "";

    private BroadcastReceiver onClickVideoReceiver;
    private BroadcastReceiver onCloseVideoReceiver;
    private BroadcastReceiver onShowVideoReceiver;
    private BroadcastReceiver onReceiveAdVideoReceiver;
    private BroadcastReceiver onFailedToReceiveVideoReceiver;
    private BroadcastReceiver onStartedVideoReceiver;
    private BroadcastReceiver onFinishedVideoReceiver;
    /**
     * Read timeout for the download, in milliseconds (60 s).
     */
    private static final int FILE_LOADING_TIMEOUT = 60000;
    /**
     * Connect timeout, in milliseconds (5 s).
     */
    private static final int URL_CONNECTION_TIMEOUT = 5000;



    public DirectDealsBannerController(final Activity activity, final BannerResponse response) {
        this.activity = activity;
        // The banner's html field holds the video URL, while the video banner info holds the HTML
        // shown with it.
        videoUrl = response.banner.getHtml();
        html = response.videoBannerInfo.getHtmlCode();

        handler = new Handler();
        newCacheDirectory = new File(getVideoFilePath(), "mntpCache");
        // If the folder already exists it is left as it is.
        newCacheDirectory.mkdir();
    }

    @Override
    public void showBanner() {
        // Copies the name so the close receiver deletes the file that was shown, even if a later
        // load changes serverFileName.
        fileToDelete = serverFileName;
        final Intent intent = new Intent(activity, VideoBannerActivity.class);

        intent.putExtra("VIDEO_URL", fileToDelete);
        intent.putExtra("HTML_BODY", html);

            onClickVideoReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (adListener != null) {
                        adListener.onClick();
                    }
                }
            };

        // Close is the teardown point. All seven receivers are unregistered here, so they must all
        // have been registered by this same showBanner call.
        onCloseVideoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                    if (adListener != null) {
                        adListener.onClose();
                    }
                activity.unregisterReceiver(onClickVideoReceiver);
                activity.unregisterReceiver(onCloseVideoReceiver);
                activity.unregisterReceiver(onShowVideoReceiver);
                activity.unregisterReceiver(onReceiveAdVideoReceiver);
                activity.unregisterReceiver(onFailedToReceiveVideoReceiver);
                activity.unregisterReceiver(onStartedVideoReceiver);
                activity.unregisterReceiver(onFinishedVideoReceiver);
                // The file is looked up by name in the cache folder, the same place loadVideoFile
                // wrote it.
                File showedVideoFile = new File(newCacheDirectory, fileToDelete);
                if (showedVideoFile.exists()) {
                    showedVideoFile.delete();
                    AdsLogger.Log("Video file was show and delete");
                }
            }
        };
        onShowVideoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (adListener != null) {
                    adListener.onShow();
                }
            }
        };
        onReceiveAdVideoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (adListener != null) {
                    adListener.onReceiveAd();
                }
            }
        };
        onFailedToReceiveVideoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (adListener != null) {
                    adListener.onFailedToReceiveAd();
                }
            }
        };
        onStartedVideoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (adListener != null) {
                    adListener.onVideoStarted();
                }
            }
        };
        onFinishedVideoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (adListener != null) {
                    adListener.onVideoFinished();
                }
            }
        };

        // All receivers are registered before startActivity, so they are in place before the new
        // activity runs.
        activity.registerReceiver(onClickVideoReceiver, new IntentFilter(VideoBannerActivity.ON_CLICK_BROADCAST));
        activity.registerReceiver(onCloseVideoReceiver, new IntentFilter(VideoBannerActivity.ON_CLOSE_BROADCAST));
        activity.registerReceiver(onShowVideoReceiver, new IntentFilter(VideoBannerActivity.ON_SHOW_BROADCAST));
        activity.registerReceiver(onReceiveAdVideoReceiver, new IntentFilter(VideoBannerActivity.ON_RECEIVE_BROADCAST));
        activity.registerReceiver(onFailedToReceiveVideoReceiver, new IntentFilter(VideoBannerActivity.ON_FAILED_BROADCAST));
        activity.registerReceiver(onStartedVideoReceiver, new IntentFilter(VideoBannerActivity.ON_STARTED_BROADCAST));
        activity.registerReceiver(onFinishedVideoReceiver, new IntentFilter(VideoBannerActivity.ON_FINISHED_BROADCAST));

        activity.startActivity(intent);
    }

    @Override
    public void loadBanner(ExternalVideoAdListener parentAdListener) {
        // The listener is stored before the download thread starts, so the thread's notifications
        // reach it.
        adListener = parentAdListener;

        loadVideoFile();
    }

    private void loadVideoFile() {

        // Network and file I/O run off the calling thread; results come back only through the post
        // methods.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                shouldNotify = true;

                String [] urlParts = videoUrl.split("/");
                // The name is the current time in milliseconds followed by the last URL path
                // segment. For example, a time of 12345 and ".../promo.mp4" give "12345promo.mp4",
                // so each load writes a new file.
                serverFileName = System.currentTimeMillis()+ (urlParts[urlParts.length-1]);
                file = new File(newCacheDirectory, serverFileName);

                // An existing file with that name counts as already downloaded and is reported
                // without a request.
                if(file.exists()) {
                    postReceivedAd();
                    return;
                }

                HttpURLConnection urlConnection = null;
                InputStream in = null;
                FileOutputStream fos = null;
                // load video file
                try {
                URL url = new URL(videoUrl);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setConnectTimeout(URL_CONNECTION_TIMEOUT);
                urlConnection.setReadTimeout(FILE_LOADING_TIMEOUT);
                urlConnection.connect();

                // Any status other than 200 ends the load as a failure; the finally block still
                // closes the streams and disconnects.
                if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    AdsLogger.Log("Video banner connected error: " +
                            "Server returned HTTP " + urlConnection.getResponseCode()
                            + " " + urlConnection.getResponseMessage());
                    postFailedToReceived();
                    return;
                }

                in = urlConnection.getInputStream();

                if (!file.canWrite()) {
                    AdsLogger.Log("File reading now");
                }

                fos = new FileOutputStream(file);
                // Copies in 4 KB chunks until read stops returning bytes.
                byte[] buffer = new byte[4096];
                int sz = 0;
                while ((sz = in.read(buffer)) > 0) {
                    fos.write(buffer, 0, sz);
                }

                // Success is posted only when the written file is readable; otherwise this branch
                // posts nothing.
                if(file.canRead()) {
                    postReceivedAd();
                }
                } catch (Exception e) {
                    AdsLogger.error("Video banner loading error", e);
                    postFailedToReceived();
                } finally {
                    // A failure while closing also posts a failure, which can follow an earlier
                    // success post.
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                        if (in != null) {
                            in.close();
                        }
                    } catch (Exception e) {
                        AdsLogger.error("Direct Deals file close error: ", e);
                        postFailedToReceived();
                    }

                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }

            }
        });
        thread.start();
    }

    /**
     * True only when external storage is mounted read-write.
     */
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    public File getVideoFilePath () {

        // Uses the external storage root when it is mounted, and the app's private files folder
        // otherwise.
        if (isExternalStorageWritable()) {
            return Environment.getExternalStorageDirectory();
        }
        return  activity.getFilesDir();
    }
}
