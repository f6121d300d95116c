/*
 * Sends a view intent for the file at the captured row. The file becomes a content URI through
 * FileProvider, its MIME type is set from the adapter's mediaType code, and the receiving app is
 * given read access.
 */
package app.media.list;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

/**
 * Opens the file at a fixed row position in a viewer (ACTION_VIEW).
 */
public final class OpenFileClickListener implements View.OnClickListener {
    public final DownloadsAdapter adapter;
    public final int position;

    public OpenFileClickListener(DownloadsAdapter downloadsAdapter, int i) {
        this.adapter = downloadsAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.intent.action.VIEW");
        final DownloadsAdapter downloadsAdapter = this.adapter;
        // The authority is the package name plus ".provider"; for example, "a.b" gives
        // "a.b.provider". It must match a provider declared for the app.
        Uri fileUri = FileProvider.getUriForFile(downloadsAdapter.context,
                downloadsAdapter.context.getApplicationContext().getPackageName() + ".provider",
                downloadsAdapter.files.get(this.position));
        if (downloadsAdapter.mediaType == 1) {
            intent.setDataAndType(fileUri, "video/*");
        } else if (downloadsAdapter.mediaType == 3) {
            intent.setDataAndType(fileUri, "image/*");
        } else if (downloadsAdapter.mediaType == 2) {
            intent.setDataAndType(fileUri, "audio/*");
        }
        // Without this grant the receiving app could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        downloadsAdapter.context.startActivity(intent);

    }
}
