package animation;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

/**
 * A layer of a drawable shown while its animator is at its end value; the drawable is redrawn
 * when that changes.
 */
public class DrawableLayer {
    public final ValueAnimator animator;
    public final Drawable callback;
    public boolean isFinished;

    public DrawableLayer(Drawable callback, ValueAnimator animator) {
        this.callback = callback;
        this.animator = animator;
        this.isFinished = animator.getAnimatedFraction() == 1.0f;
        DrawableAnimationListener listener = new DrawableAnimationListener(this);
        animator.addUpdateListener(a -> listener.onAnimationUpdate());
    }
}
