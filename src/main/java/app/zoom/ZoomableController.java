/*
 * Zoom and pan logic for a Drawee view. Zoom changes are scaled onto the controller matrix and
 * reported to the listener. Pans move the draw matrix and decide whether the parent view may
 * intercept touches.
 */
package app.zoom;

import android.view.ViewParent;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;
import com.stfalcon.frescoimageviewer.f_2;

import zoomable.ZoomListener;
import zoomable.ZoomableBase;

public final class ZoomableController extends ZoomableBase {
    public ZoomListener listener;
    @Override
    public final void zoomTo(float scale, float x, float y) {
        // Zooming in stops at the maximum scale; zooming out is always applied
        if (this.getScale() < this.maxScale || scale < 1) {
            this.matrix.postScale(scale, scale, x, y);
            checkMatrix();
        }
        ZoomListener zoomListener = this.listener;
        if (zoomListener != null) {
            // A non-null listener must be an f_2.a_2, or this cast throws ClassCastException.
            f_2.a_2 viewerListener = (f_2.a_2)zoomListener;
            viewerListener.f = viewerListener.e.zoomableController.getScale() > 1.0f;
        }
    }
    /**
     * Does nothing when no view is attached. After moving, checkMatrix runs before the scale is
     * read, so the touch decision uses the checked matrix.
     */
    public final void translate(final float n, final float n2) {
        final DraweeView<GenericDraweeHierarchy> draweeView = this.getDraweeView();
        if (draweeView == null) {
            return;
        }
        this.getDrawMatrix().postTranslate(n, n2);
        this.checkMatrix();
        final ViewParent parent = draweeView.getParent();
        if (parent == null) {
            return;
        }
        // At scale 1 the parent may take over the gesture, for example to scroll. While the
        // content is zoomed, this view keeps the touch events for panning.
        if (this.getScale() == 1.0f) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
        else {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }
    protected ZoomableController(DraweeView<GenericDraweeHierarchy> draweeView) {
        super(draweeView);
    }
}
