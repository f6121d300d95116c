/* Stand-in for stfalcon's FrescoImageViewer image pages (not served): the page holder of one image. */
package com.stfalcon.frescoimageviewer;

import app.zoom.ZoomableDraweeView;
import zoomable.ZoomListener;

public final class f_2 {
    /** One shown image; f tells whether it is zoomed in. */
    public static final class a_2 implements ZoomListener {
        public final ZoomableDraweeView e;
        public boolean f;

        public a_2(ZoomableDraweeView e) {
            this.e = e;
        }
    }
}
