/*
 * Shows one banner filling the whole window of this activity. onCreate points the library at the
 * server named in the intent and turns on debug logging. It then builds a BaseBannerView for the
 * given place at 320x50, hooks a listener that prints each callback to standard output, and only
 * then asks for the first banner. onPause, onResume and onDestroy are passed on to the view, so
 * the view's lifecycle follows the activity's.
 */
package com.evvavo.sdk.android.example;

import android.app.Activity;
import android.os.Bundle;

import com.evvavo.sdk.android.Ads;
import com.evvavo.sdk.android.IBannerViewListener;
import com.evvavo.sdk.android.datasource.responce.BaseResponse;
import com.evvavo.sdk.android.view.BannerSize;
import com.evvavo.sdk.android.view.BaseBannerView;

/**
 * A host app's screen with one banner: the ad server's URL comes in the EXTRA_SERVER extra.
 */
public class BannerExampleActivity extends Activity {
    public static final String EXTRA_SERVER = "server";
    public static final String EXTRA_PLACE_ID = "placeId";

    /**
     * Package-private so BannerExampleRun can reach the view through the activity it builds; null
     * until onCreate runs.
     */
    BaseBannerView bannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before loadNewBanner, because NetworkConfig builds each request URL from
        // Ads.getServer at the moment the request is made; a missing extra is passed on as null.
        Ads.init(getIntent().getStringExtra(EXTRA_SERVER));
        // Lets the debug lines of AdsLogger.Log through; AdsLogger.error writes either way.
        Ads.setDebugMode(true);

        bannerView = new BaseBannerView(this);
        bannerView.setPlaceId(getIntent().getStringExtra(EXTRA_PLACE_ID));
        bannerView.setBannerSize(BannerSize.BANNER_SIZE_320x50);
        bannerView.setBannerViewListener(new IBannerViewListener() {
            @Override
            public void onBannerLoaded() {
                System.out.println("callback: onBannerLoaded");
            }

            @Override
            public void onBannerLoadError(BaseResponse response) {
                // Reads responseStatus and message straight off the response, so this line throws
                // if it is handed null.
                System.out.println("callback: onBannerLoadError " + response.responseStatus + " " + response.message);
            }

            @Override
            public void onBannerClick() {
                System.out.println("callback: onBannerClick");
            }
        });
        // The view becomes the content before the load starts, so it is already in the window when
        // the first answer arrives.
        setContentView(bannerView);
        bannerView.loadNewBanner();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bannerView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bannerView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The view is released before the activity's own teardown, the reverse of the order in
        // onCreate.
        bannerView.onDestroy();
        super.onDestroy();
    }
}
