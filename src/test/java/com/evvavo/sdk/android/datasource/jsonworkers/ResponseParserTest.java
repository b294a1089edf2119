/*
 * Feeds literal JSON strings to the click and banner response parsers and checks how fields land
 * on the response objects. The common fields cover defaults for missing keys, and bodies with no
 * status or that are not JSON at all must throw DataStorageException. Banner answers come in three
 * shapes: standard HTML, video, and a list of external network entries, plus an empty answer.
 */
package com.evvavo.sdk.android.datasource.jsonworkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evvavo.sdk.android.datasource.DataStorageException;
import com.evvavo.sdk.android.datasource.dataobjects.ExternalBannerInfo;
import com.evvavo.sdk.android.datasource.responce.BannerResponse;
import com.evvavo.sdk.android.datasource.responce.ClickResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {

    @Test
    public void commonFields() throws Exception {
        ClickResponse bare = new ClickResponseParser("{\"responseStatus\":\"ERROR\",\"sessionToken\":\"s\"}").parse();
        // Missing message and errorCode fall back to an empty string and -1.
        assertEquals("", bare.message);
        assertEquals(-1, bare.errorCode);
        // The token is not kept here although the body has one, whereas the full body below, which
        // adds sessionTTL, keeps it.
        assertNull(bare.sessionToken);

        ClickResponse full = new ClickResponseParser("{\"responseStatus\":\"ERROR\",\"message\":\"m\",\"errorCode\":4,"
                + "\"sessionToken\":\"s\",\"sessionTTL\":9}").parse();
        assertEquals("m", full.message);
        assertEquals(4, full.errorCode);
        assertEquals("s", full.sessionToken);
        assertEquals(9, full.sessionTTL);

        // A body with no status key and text that is not JSON must both fail to parse.
        for (String body : new String[]{"{\"message\":\"no status\"}", "<html>"}) {
            try {
                new ClickResponseParser(body).parse();
                fail(body);
            } catch (DataStorageException expected) {
                // The exception message must quote the offending body.
                assertTrue(expected.getMessage().contains(body));
            }
        }
    }

    @Test
    public void bannerAnswer() throws Exception {
        BannerResponse standard = new BannerResponseParser("{\"responseStatus\":\"OK\",\"token\":\"t\",\"banner\":"
                + "{\"adType\":\"STANDARD\",\"refreshInterval\":20,\"html\":\"<b>ad</b>\"}}").parse();
        assertEquals("t", standard.token);
        assertEquals("<b>ad</b>", standard.banner.getHtml());
        assertEquals(20, standard.banner.getRefreshInterval());
        assertNull(standard.videoBannerInfo);

        BannerResponse video = new BannerResponseParser("{\"responseStatus\":\"OK\",\"banner\":{\"adType\":\"VIDEO\","
                + "\"videoUrl\":\"http://v.test/a.mp4\",\"html\":\"<b>end</b>\"}}").parse();
        // For video, the banner's html getter returns the video URL, and the end HTML goes into
        // videoBannerInfo.
        assertEquals("http://v.test/a.mp4", video.banner.getHtml());
        assertEquals("<b>end</b>", video.videoBannerInfo.getHtmlCode());

        BannerResponse external = new BannerResponseParser("{\"responseStatus\":\"OK\",\"externalBanners\":[{\"adNetworkId\":"
                + "\"adcolony\",\"refreshInterval\":15,\"adNetworkSettings\":{\"zoneid\":\"z\",\"count\":5}}]}").parse();
        ExternalBannerInfo info = external.externalBannerInfo[0];
        assertEquals("adcolony", info.getNetwork());
        assertEquals(15, info.getRefreshInterval());
        assertEquals("z", info.getNetworkSettings().get("zoneid"));
        // Network settings are turned into strings, so the number 5 reads back as "5".
        assertEquals("5", info.getNetworkSettings().get("count"));
        // An answer with only external entries has no banner of its own.
        assertNull(external.banner);

        BannerResponse empty = new BannerResponseParser("{\"responseStatus\":\"OK_EMPTY\",\"token\":\"t\"}").parse();
        assertTrue(empty.isEmpty());
        // OK_EMPTY counts as empty, and its token is not kept.
        assertNull(empty.token);
    }
}
