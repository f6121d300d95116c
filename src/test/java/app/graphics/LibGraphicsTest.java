/*
 * Checks that PorterDuffPaint keeps alpha within 0 to 255: 300 is stored as 255 and -5 as 0.
 */
package app.graphics;

import static org.junit.Assert.assertEquals;

import android.graphics.PorterDuff;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibGraphicsTest {
    @Test
    public void alphaIsClamped() {
        PorterDuffPaint paint = new PorterDuffPaint(PorterDuff.Mode.SRC_IN, 0);
        paint.setAlpha(300);
        assertEquals(255, paint.getAlpha());
        paint.setAlpha(-5);
        assertEquals(0, paint.getAlpha());
    }
}
