/*
 * Poster click handler for a download-result row. For an image item it opens a full-screen viewer
 * on that single url; for any other type the click does nothing.
 */
package app.media.list;

import android.view.View;

import com.stfalcon.frescoimageviewer.ImageViewer;

import model.DownloadItem;

public final class ImageClickListener implements View.OnClickListener {
    public final DownloadResultAdapter adapter;
    public final DownloadItem item;

    public ImageClickListener(DownloadResultAdapter downloadResultAdapter, DownloadItem downloadItem) {
        this.adapter = downloadResultAdapter;
        this.item = downloadItem;
    }

    @Override
    public final void onClick(View view) {
        // Type 3 is images, in DownloadResultAdapter's numbering.
        if (item.type == 3) {
            new ImageViewer.Builder<>(this.adapter.context, new String[]{item.url}).show();
        }
    }
}
