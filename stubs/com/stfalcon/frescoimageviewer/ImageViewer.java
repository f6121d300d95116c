/*
 * Stand-in for stfalcon's FrescoImageViewer (not served): shows the first image full screen in a
 * dialog, in a zoomable Fresco view (pinch to zoom, drag to pan).
 */
package com.stfalcon.frescoimageviewer;

import android.app.Dialog;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

import app.zoom.ZoomableDraweeView;

public class ImageViewer {
    public static class Builder<T> {
        private final Context context;
        private final T[] images;

        public Builder(Context context, T[] images) {
            this.context = context;
            this.images = images;
        }

        /** Shows the viewer. */
        public Dialog show() {
            if (!Fresco.hasBeenInitialized()) {
                Fresco.initialize(context.getApplicationContext());
            }
            ZoomableDraweeView view = new ZoomableDraweeView(context);
            view.zoomableController.listener = new f_2.a_2(view);
            view.setImageURI(String.valueOf(images[0]));
            Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(view);
            dialog.show();
            return dialog;
        }
    }
}
