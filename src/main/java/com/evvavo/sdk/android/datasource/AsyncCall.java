/*
 * Runs each DataStorage request on a small background thread pool and delivers the result to an
 * ICallbackResponse on the Android main thread. Every public method follows the same steps: it
 * submits a task and calls the matching DataStorage method on the worker. A DataStorageException
 * becomes an ErrorResponse with error status and the exception's message. The response is then
 * posted through the main-looper Handler. Callers share one instance and get control back as soon
 * as the task is queued.
 */
package com.evvavo.sdk.android.datasource;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.evvavo.sdk.android.AdsLogger;
import com.evvavo.sdk.android.datasource.responce.BaseResponse;
import com.evvavo.sdk.android.datasource.responce.ErrorResponse;
import com.evvavo.sdk.android.datasource.server.ExternalBannerStatus;
import com.evvavo.sdk.android.view.BannerConfiguration;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncCall {
    private final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
    private final ThreadPoolExecutor poolExecutor;
    private final Handler handler;

    /**
     * Single shared instance, created when the class loads; the constructor is private.
     */
    public static AsyncCall instance  = new AsyncCall();

    private AsyncCall()
    {
        // Two core threads, at most five, and a one-second keep-alive for extra threads. The
        // LinkedBlockingQueue has no capacity limit, so tasks beyond the two running ones wait in
        // the queue and the pool does not grow past two threads.
        poolExecutor = new ThreadPoolExecutor(2,5,1,TimeUnit.SECONDS,this.workQueue);
        // Bound to the main Looper, so posted callbacks run on the UI thread whichever thread
        // built the instance.
        handler = new Handler(Looper.getMainLooper());
    }

    /* Deliver the response on the main thread. */
    private void postResponse(final ICallbackResponse callbackResponse, final BaseResponse response) {
        // Callbacks therefore may touch views; with two workers running, responses can arrive in a
        // different order from the calls that started them.
        handler.post(new Runnable() {
            @Override
            public void run() { callbackResponse.onResponse(response); }
        });
    }

    public void getBanner(final BannerConfiguration configuration, final Context context, final ICallbackResponse callbackResponse){
        // execute returns at once; the storage lookup and network call run later on a pool thread.
        poolExecutor.execute(new Runnable() {
            @Override
            public void run() {

                BaseResponse response;

                try {
                    /* Get banner info from storage */
                    response = DataStorage.getInstance().getBanner(configuration, context);
                } catch (DataStorageException dsEx) {
                    /* Log exception */
                    AdsLogger.Log(Log.getStackTraceString(dsEx), dsEx);

                    /* Pack exception into Banner response */
                    response = new ErrorResponse();
                    // The callback gets a response either way; a failure shows as
                    // RESPONSE_STATUS_ERROR with the exception's message, e.g. "No internet
                    // connection" when offline.
                    response.responseStatus = BaseResponse.RESPONSE_STATUS_ERROR;
                    response.message = dsEx.getMessage();
                }

                postResponse(callbackResponse, response);
            }
        });
    }

    //IMPRESSION
    public void impression(final BannerConfiguration configuration, final Context context, final ICallbackResponse callbackResponse) {
        // Without an ad network id, so the request omits adNetworkId.
        this.impression(null, configuration, context, callbackResponse);
    }

    /**
     * The Runnable captures the arguments, so the BannerConfiguration and Context are used later
     * on a worker thread, not at call time.
     */
    public void impression(final String adId, final BannerConfiguration configuration, final Context context, final ICallbackResponse callbackResponse) {
        poolExecutor.execute(new Runnable() {
            @Override
            public void run() {

                BaseResponse response;

                try {
                    /* Send impression report. */
                    response = DataStorage.getInstance().impression(adId, configuration, context);

                } catch (DataStorageException dsEx) {
                    /* Log exception. */
                    AdsLogger.error("Failed to register impression!", dsEx);

                    /* Pack exception into response. */
                    response = new ErrorResponse();
                    response.responseStatus = BaseResponse.RESPONSE_STATUS_ERROR;
                    response.message = dsEx.getMessage();
                }

                postResponse(callbackResponse, response);
            }
        });
    }

    //CLICK
    public void click(final BannerConfiguration configuration, final Context context,  final ICallbackResponse callbackResponse) {
        // Same as the impression overload: a null id leaves adNetworkId out of the request.
        this.click(null, configuration, context, callbackResponse);
    }

    public void click(final String adId, final BannerConfiguration configuration, final Context context,  final ICallbackResponse callbackResponse) {
        poolExecutor.execute(new Runnable() {
            @Override
            public void run() {

                BaseResponse response;

                try {
                    /* Send click report. */
                    response = DataStorage.getInstance().click(adId, configuration, context);

                } catch (DataStorageException dsEx) {
                    /* Log exception. */
                    AdsLogger.error("Failed to register click!", dsEx);

                    /* Pack exception into response. */
                    response = new ErrorResponse();
                    response.responseStatus = BaseResponse.RESPONSE_STATUS_ERROR;
                    response.message = dsEx.getMessage();
                }

                postResponse(callbackResponse, response);
            }
        });
    }

    //EXTERNAL REPORT
    public void externalReport(final String adId, final ExternalBannerStatus status, final BannerConfiguration configuration, final Context context, final ICallbackResponse callbackResponse) {
        // status travels with the id into the request body as its status field.
        poolExecutor.execute(new Runnable() {
            @Override
            public void run() {

                BaseResponse response;

                try {
                    /* Send external report. */
                    response = DataStorage.getInstance().externalReport(adId, status, configuration, context);

                } catch (DataStorageException dsEx) {
                    /* Log exception. */
                    AdsLogger.error("Failed to register external get!", dsEx);

                    /* Pack exception into response. */
                    response = new ErrorResponse();
                    response.responseStatus = BaseResponse.RESPONSE_STATUS_ERROR;
                    response.message = dsEx.getMessage();
                }

                postResponse(callbackResponse, response);
            }
        });
    }

    /**
     * Sends a video report for the given ad network id, with the same error packing and
     * main-thread delivery as the other calls.
     */
    public void videoReport(final String adId, final BannerConfiguration configuration, final Context context, final ICallbackResponse callbackResponse) {
        poolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                BaseResponse response;
                try {
                    response = DataStorage.getInstance().videoReport(adId, configuration, context);
                }catch (DataStorageException e) {
                    AdsLogger.error("Failed to register video completed!", e);
                    response = new ErrorResponse();
                    response.responseStatus = BaseResponse.RESPONSE_STATUS_ERROR;
                    response.message = e.getMessage();
                }
                postResponse(callbackResponse, response);
            }
        });
    }
}
