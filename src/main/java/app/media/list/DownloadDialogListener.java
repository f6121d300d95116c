/*
 * Click handler for a download-result row's download button. It opens a download options dialog
 * for the one item it was built with, hosted by the adapter's activity.
 */
package app.media.list;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import dialog.DownloadOptionsDialog;
import model.DownloadItem;

public final class DownloadDialogListener implements View.OnClickListener {
    public final DownloadResultAdapter adapter;
    public final DownloadItem item;

    public DownloadDialogListener(DownloadResultAdapter downloadResultAdapter, DownloadItem downloadItem) {
        this.adapter = downloadResultAdapter;
        this.item = downloadItem;
    }

    @Override
    public final void onClick(View view) {
        // The cast needs the adapter to have been built with a FragmentActivity as its context;
        // any other Context throws ClassCastException here.
        FragmentActivity fragmentActivity = (FragmentActivity) this.adapter.context;
        new DownloadOptionsDialog(item).show(fragmentActivity.getSupportFragmentManager(), "TAG");
    }
}
