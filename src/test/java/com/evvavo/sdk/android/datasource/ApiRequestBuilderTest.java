/*
 * Builds banner request bodies from a BannerConfiguration and checks the resulting JSON: ad type,
 * requested size, the optional session token and the list of external adapters.
 */
package com.evvavo.sdk.android.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.evvavo.sdk.android.view.BannerConfiguration;
import com.evvavo.sdk.android.view.BannerSize;
import com.evvavo.sdk.android.view.BannerType;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestBuilderTest {

    /**
     * The screen is 360x640 dp at xxhdpi (3x), so the fullscreen size is expected in dp, 360x640,
     * not in pixels, which would be 1080x1920.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void bannerRequestBody() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerConfiguration configuration = new BannerConfiguration();
        configuration.update(activity);
        configuration.setBannerType(BannerType.FULLSCREEN);
        configuration.setBannerSize(BannerSize.BANNER_SIZE_FULLSCREEN);

        // A session token is passed here and must appear in the body.
        JSONObject fullscreen = new JSONObject(new ApiRequestBuilder(configuration, "s-1", activity).bannerRequest().build());
        assertEquals("FULLSCREEN", fullscreen.getString("adType"));
        assertEquals(360, fullscreen.getInt("width"));
        assertEquals(640, fullscreen.getInt("height"));
        assertEquals("s-1", fullscreen.getString("sessionToken"));

        configuration.setBannerType(BannerType.VIDEO);
        configuration.setBannerSize(BannerSize.BANNER_SIZE_320x50);
        // With a null session token the key is left out entirely rather than sent empty.
        JSONObject small = new JSONObject(new ApiRequestBuilder(configuration, null, activity).bannerRequest().build());
        assertEquals("VIDEO", small.getString("adType"));
        // The 320x50 size is sent as those fixed numbers, independent of the screen.
        assertEquals(320, small.getInt("width"));
        assertEquals(50, small.getInt("height"));
        assertFalse(small.has("sessionToken"));
        // The body lists ExternalAdaptersConfig's two names followed by admob, in that order.
        assertEquals("[\"adcolony\",\"appscotch\",\"admob\"]", small.getJSONArray("supportedExternalAdapters").toString());
    }
}
