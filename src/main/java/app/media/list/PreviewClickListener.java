/*
 * Preview-button handler for a download-result row that picks its action by media type. Videos (1)
 * and audios (2) open a share options dialog given the item and its size, images (3) open a
 * full-screen viewer on the item's url, and other types do nothing.
 */
package app.media.list;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.stfalcon.frescoimageviewer.ImageViewer;

import dialog.ShareOptionsDialog;
import model.DownloadItem;

public final class PreviewClickListener implements View.OnClickListener {
    public final DownloadResultAdapter adapter;
    public final DownloadItem item;

    public PreviewClickListener(DownloadResultAdapter downloadResultAdapter, DownloadItem downloadItem) {
        this.adapter = downloadResultAdapter;
        this.item = downloadItem;
    }

    @Override
    public final void onClick(View view) {
        int i = item.type;
        if (i == 1 || i == 2) {
            // The adapter's context must be a FragmentActivity for this cast to succeed.
            new ShareOptionsDialog(item, item.size).show(((FragmentActivity) adapter.context).getSupportFragmentManager(), "TAG");
        } else if (i == 3) {
            new ImageViewer.Builder<>(adapter.context, new String[]{item.url}).show();
        }
    }
}
