/*
 * Drawee image view that draws its content through a ZoomableController matrix, so zoom and pan
 * show up on screen.
 */
package app.zoom;

import android.content.Context;
import android.graphics.Canvas;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ZoomableDraweeView extends SimpleDraweeView {
    public ZoomableController zoomableController;

    public ZoomableDraweeView(final Context context) {
        super(context);
        // The field is still null at this point, so a controller bound to this view is created
        // here.
        final ZoomableController zoomableController = this.zoomableController;
        if (zoomableController == null || zoomableController.getDraweeView() == null) {
            this.zoomableController = new ZoomableController(this);
        }
    }

    /**
     * Resets to scale 1 around a point computed with integer division before the float conversion,
     * for example right = 1081 gives 540.
     */
    public final void zoomToCenter() {
        final float n = this.getRight() / 2;
        final float n2 = this.getBottom() / 2;
        this.zoomableController.setScale(1.0f, n, n2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws the content through the controller's zoom and pan matrix.
        int count = canvas.save();
        canvas.concat(this.zoomableController.getDrawMatrix());
        super.onDraw(canvas);
        canvas.restoreToCount(count);
    }
}
