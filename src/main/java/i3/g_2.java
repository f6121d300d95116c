package i3;

import android.graphics.PointF;

/**
 * Shared drawing values.
 */
public final class g_2 {
    public static final PointF a = new PointF();
}
