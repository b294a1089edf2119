/*
 * Traces how DeviceUtils.getDeviceId picks an identifier. Off the main thread it gives an
 * advertising id. On the main thread it gives ANDROID_ID, unless that value is one it rejects, in
 * which case it falls back to a generated id that is kept in shared preferences and reused.
 */
package com.evvavo.sdk.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {

    @Test
    public void deviceId() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        // The advertising id is refused on the main thread and ANDROID_ID is unset: a pseudo id.
        String pseudo = DeviceUtils.getDeviceId(context);
        // The generated id is 16 uppercase hex digits, stored in the default shared preferences
        // under the key com.evvavo.sdk.android, and later calls return that stored value.
        assertTrue(pseudo.matches("[0-9A-F]{16}"));
        assertEquals(pseudo, PreferenceManager.getDefaultSharedPreferences(context).getString("com.evvavo.sdk.android", null));
        assertEquals(pseudo, DeviceUtils.getDeviceId(context));

        // With this ANDROID_ID the stored generated id still wins; an ordinary value such as
        // a1b2c3 is returned as it is.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals(pseudo, DeviceUtils.getDeviceId(context));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", DeviceUtils.getDeviceId(context));

        // Run on a worker thread, the call yields a canonical UUID string, checked by a round trip
        // through UUID.fromString, and not the ANDROID_ID.
        String advertising = CompletableFuture.supplyAsync(() -> DeviceUtils.getDeviceId(context)).get();
        assertEquals(advertising, UUID.fromString(advertising).toString());
        assertNotEquals("a1b2c3", advertising);
    }
}
