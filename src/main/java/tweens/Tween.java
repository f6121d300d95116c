package tweens;

/**
 * An animation of a value over time.
 */
public final class Tween {
    /**
     * Told on every frame of the animation.
     */
    public interface AnimationListener {
        void onAnimationUpdate();
    }
}
