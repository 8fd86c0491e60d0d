/*
 * Draws CountDrawable into real bitmaps under native graphics mode and checks the pixels. A count
 * gives a yellow badge with dark text at the top right, "0" draws nothing, and any count longer
 * than two characters looks exactly like "99+".
 */
package com.bh.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.bh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CountDrawableTest {

    /** The badge for a 48x48 icon spills to the top-right, so the canvas is wider than the bounds. */
    private static Bitmap draw(String count) {
        Context context = RuntimeEnvironment.getApplication();
        CountDrawable badge = new CountDrawable(context);
        badge.setBounds(0, 0, 48, 48);
        badge.setCount(count);
        // A new ARGB_8888 bitmap is fully transparent, which is the blank image the zero case
        // compares against.
        Bitmap bitmap = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        badge.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void badgeShowsForACountAndHidesForZero() {
        int yellow = ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.yellow);
        Bitmap five = draw("5");
        // Pixel (28, 7) lies inside the badge's yellow fill.
        assertEquals(yellow, five.getPixel(28, 7));
        boolean text = false;
        // Scans x 34 to 46 and y 0 to 15; yellow has a high red channel, so any pixel with red
        // below 128 counts as text.
        for (int x = 34; x < 47; x++) {
            for (int y = 0; y < 16; y++) {
                text |= Color.red(five.getPixel(x, y)) < 128;
            }
        }
        assertTrue("count text drawn", text);
        // A count of "0" leaves the bitmap the same as a new blank one.
        assertTrue(draw("0").sameAs(Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void countsPastTwoCharactersShow99Plus() {
        Bitmap plus = draw("99+");
        // Three- and four-character counts render exactly like "99+", while the two-character "12"
        // does not.
        assertTrue(draw("100").sameAs(plus));
        assertTrue(draw("1250").sameAs(plus));
        assertFalse(draw("12").sameAs(plus));
    }
}
