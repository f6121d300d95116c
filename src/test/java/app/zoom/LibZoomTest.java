/*
 * Opens an image viewer dialog and drives its zoomable view's controller directly, checking the
 * scale, the clamped horizontal translation, and a listener field after zooming in and out.
 */
package app.zoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Matrix;
import android.view.ViewGroup;

import com.stfalcon.frescoimageviewer.ImageViewer;
import com.stfalcon.frescoimageviewer.f_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibZoomTest {
    @Test
    public void zoomsAndTranslatesWithinBounds() {
        Dialog dialog = new ImageViewer.Builder<>(RuntimeEnvironment.getApplication(), new String[]{"file:///a.png"}).show();
        assertTrue(dialog.isShowing());
        ZoomableDraweeView view = (ZoomableDraweeView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // A 300 by 300 layout gives the controller its bounds, with the center at (150, 150).
        view.layout(0, 0, 300, 300);
        ZoomableController zoom = view.zoomableController;
        // Zooming by 2 about the center gives a translation of 150 - 2 × 150 = -150, so the move
        // by 50 below brings it to -100.
        zoom.zoomTo(2f, 150f, 150f);
        assertEquals(2f, zoom.getScale(), 0.001f);
        assertTrue(((f_2.a_2) zoom.listener).f);
        zoom.translate(50f, 0f);
        assertEquals(-100f, values(zoom)[Matrix.MTRANS_X], 0.001f);
        // A further 500 would give 400, but the translation is held at 0.
        zoom.translate(500f, 0f);
        assertEquals(0f, values(zoom)[Matrix.MTRANS_X], 0.001f);
        // zoomTo multiplies the current scale, so two calls with 2 give 4; zoomToCenter then
        // returns it to 1.
        zoom.zoomTo(2f, 0f, 0f);
        zoom.zoomTo(2f, 0f, 0f);
        assertEquals(4f, zoom.getScale(), 0.001f);
        view.zoomToCenter();
        assertEquals(1f, zoom.getScale(), 0.001f);
        zoom.zoomTo(0.5f, 150f, 150f);
        assertFalse(((f_2.a_2) zoom.listener).f);
    }

    private static float[] values(ZoomableController zoom) {
        float[] v = new float[9];
        zoom.getDrawMatrix().getValues(v);
        return v;
    }
}
