/*
 * Exercises the bundled close and repeat button bitmaps under Robolectric: both load at a width
 * chosen from the requested screen density, and at the same density their pixels differ.
 */
package com.evvavo.sdk.android.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ButtonImagesTest {

    @Test
    public void buttonImages() {
        Bitmap close = CloseButtons.load(DisplayMetrics.DENSITY_XHIGH);
        Bitmap repeat = RepeatButtons.load(DisplayMetrics.DENSITY_XHIGH);
        assertEquals(72, close.getWidth());
        assertEquals(72, repeat.getHeight());
        assertNotEquals(close.getPixel(36, 8), repeat.getPixel(36, 8));
    }

    @Test
    public void densityBuckets() {
        // Pairs of density and expected width. 319 still gives 54 and 639 still gives 108, so each
        // width holds until the next listed step: below 160 gives 27, and 640 gives 144.
        int[][] cases = {{0, 27}, {159, 27}, {160, 36}, {240, 54}, {319, 54}, {400, 72}, {480, 108}, {639, 108}, {640, 144}};
        for (int[] c : cases) {
            assertEquals("density " + c[0], c[1], CloseButtons.load(c[0]).getWidth());
            assertEquals("density " + c[0], c[1], RepeatButtons.load(c[0]).getWidth());
        }
    }
}
