/*
 * Feeds every touch on the drawee view to a pinch detector and a scroll detector, which call the
 * subclass's zoomTo and translate. setScale resets the matrix around a focus and has checkMatrix
 * pull it back in bounds. The view is held weakly, so checkMatrix does nothing once it is gone.
 */
package zoomable;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;

import java.lang.ref.WeakReference;

/**
 * Holds the zoom and pan matrix of a drawee view and turns its pinch and drag gestures into
 * zoomTo and translate calls. The matrix keeps the content over the view, or centred when smaller.
 */
public abstract class ZoomableBase implements View.OnTouchListener {
    public final float maxScale = 3.0f;
    public final Matrix matrix = new Matrix();
    private final WeakReference<DraweeView<GenericDraweeHierarchy>> draweeView;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector dragDetector;

    protected ZoomableBase(DraweeView<GenericDraweeHierarchy> view) {
        this.draweeView = new WeakReference<>(view);
        this.scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        this.dragDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A two-finger pinch also produces scroll events; skipping them while scaling
                // keeps a pinch from panning too.
                if (!scaleDetector.isInProgress()) {
                    // onScroll's distances are the old position minus the new one, so they are
                    // negated to move the content with the finger.
                    translate(-distanceX, -distanceY);
                }
                return true;
            }
        });
        view.setOnTouchListener(this);
    }

    public abstract void zoomTo(float scale, float x, float y);

    public abstract void translate(float dx, float dy);

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        dragDetector.onTouchEvent(event);
        // Returning true claims the gesture, so the view keeps receiving the moves that follow the
        // first touch.
        return true;
    }

    public DraweeView<GenericDraweeHierarchy> getDraweeView() {
        return draweeView.get();
    }

    public Matrix getDrawMatrix() {
        return matrix;
    }

    public float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Scale is the length of the first column, so rotation doesn't change it: scale 2 turned
        // 90 degrees has MSCALE_X 0 and MSKEW_Y 2, giving 2.
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    public void setScale(float scale, float focalX, float focalY) {
        // setScale replaces the whole matrix, dropping any pan, before the bounds check.
        matrix.setScale(scale, scale, focalX, focalY);
        checkMatrix();
    }

    /**
     * Moves the content back over the view where a zoom or drag left a gap, then redraws.
     */
    public void checkMatrix() {
        DraweeView<GenericDraweeHierarchy> view = getDraweeView();
        if (view == null) {
            return;
        }
        // Treats the content as filling the view's bounds and maps them through the matrix to get
        // its on-screen rectangle.
        RectF rect = new RectF(0, 0, view.getWidth(), view.getHeight());
        matrix.mapRect(rect);
        matrix.postTranslate(offset(rect.left, rect.right, view.getWidth()), offset(rect.top, rect.bottom, view.getHeight()));
        view.invalidate();
    }

    /**
     * For width 100: content 10..60 is centred by 15 to 25..75; 20..220 shifts by -20; -150..50
     * shifts by 50 so its right edge meets the view's; and -50..150 stays put.
     */
    private static float offset(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}
