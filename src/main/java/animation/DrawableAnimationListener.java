/*
 * Each tween update checks whether the layer's animator has reached a fraction of exactly 1.0,
 * stores that in the layer's isFinished flag and asks the layer's callback to redraw.
 */
package animation;

import tweens.Tween;

/**
 * Invalidates the drawable whenever the animation reaching its end value changes.
 */
public final class DrawableAnimationListener implements Tween.AnimationListener
{
    public final DrawableLayer drawable;

    public DrawableAnimationListener(DrawableLayer drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void onAnimationUpdate() {
        final DrawableLayer drawable = this.drawable;
        boolean isFinished = drawable.animator.getAnimatedFraction() == 1.0F;
        // Redraws only when the state flips, so mid-animation frames, where the flag stays false,
        // trigger no invalidation.
        if (isFinished != drawable.isFinished) {
            drawable.isFinished = isFinished;
            drawable.callback.invalidateSelf();
        }
    }
}
