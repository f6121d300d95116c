/*
 * Checks that a DrawableLayer driven by a ValueAnimator invalidates its drawable only when the
 * fraction reaches the end or leaves it, by counting calls to a drawable callback.
 */
package animation;

import static org.junit.Assert.assertEquals;

import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibAnimationTest {
    @Test
    public void redrawsOnlyWhenEndIsReachedOrLeft() {
        // A one-slot array so the anonymous callback can change the count; a captured local int
        // could not be changed from inside it.
        int[] redraws = {0};
        Drawable drawable = new ColorDrawable();
        drawable.setCallback(new Drawable.Callback() {
            public void invalidateDrawable(Drawable who) { redraws[0]++; }
            public void scheduleDrawable(Drawable who, Runnable what, long when) { }
            public void unscheduleDrawable(Drawable who, Runnable what) { }
        });
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        DrawableLayer layer = new DrawableLayer(drawable, animator);
        animator.setCurrentFraction(0.5f);
        animator.setCurrentFraction(1f);
        // Setting 1 a second time must not redraw, so the count is still 1 after both calls.
        animator.setCurrentFraction(1f);
        assertEquals(1, redraws[0]);
        // Moving back from the end counts as one more redraw, and the layer is then not marked
        // finished.
        animator.setCurrentFraction(0.2f);
        assertEquals(2, redraws[0]);
        assertEquals(false, layer.isFinished);
    }
}
