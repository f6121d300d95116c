/*
 * Handles the popup menu for one downloaded file. Delete asks for confirmation first. Once the
 * file is removed, it rebuilds the adapter's file list from that file's folder. Share wraps the
 * file in a FileProvider content URI and opens a system chooser. The listener returns true for
 * these two items and false for any other, so other items stay unhandled.
 */
package app.media.list;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.core.content.FileProvider;

import com.video.downloader.allvideodownloader.manager.R;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;

public final class DownloadMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final DownloadsAdapter adapter;
    public final File file;

    public DownloadMenuItemListener(DownloadsAdapter downloadsAdapter, File file) {
        this.adapter = downloadsAdapter;
        this.file = file;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.download_delete) {
            // Nothing is deleted here. The file is removed only in the positive button's handler,
            // after the user agrees.
            new AlertDialog.Builder(this.adapter.context).setMessage(this.adapter.context.getString(R.string.suretodelete)).setPositiveButton(this.adapter.context.getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    // delete() returns false when the file could not be removed, and then the list
                    // is left as it was.
                    if (DownloadMenuItemListener.this.file.delete()) {
                        DownloadsAdapter downloadsAdapter = DownloadMenuItemListener.this.adapter;
                        // The list is rebuilt from the page's own folder, the one the file was in.
                        // If the directory is gone, the old list stays in place.
                        File file = DownloadMenuItemListener.this.file.getParentFile();
                        if (file.exists()) {
                            ArrayList<File> arrayList = new ArrayList<>();
                            File[] listFiles = file.listFiles();
                            // Every entry that listFiles returns goes into the new list, in the
                            // order given, with no filter by type.
                            arrayList.addAll(Arrays.asList(listFiles));
                            downloadsAdapter.files = arrayList;
                            // The whole list is redrawn, so every row is bound again and gets
                            // listeners with fresh positions.
                            downloadsAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }).setNegativeButton(this.adapter.context.getString(R.string.no), new DialogDismissListener()).create().show();
            return true;
        } else if (menuItem.getItemId() != R.id.download_share) {
            return false;
        } else {
            // This authority is hard-coded, while OpenFileClickListener builds it from the package
            // name. Both must name the same provider.
            Uri uriForFile = FileProvider.getUriForFile(this.adapter.context, "com.video.downloader.allvideodownloader.manager.provider", this.file);
            Intent intent = new Intent("android.intent.action.SEND");
            // The MIME type comes only from the name's extension; for example, "a.png" gives
            // "image/png".
            intent.setType(URLConnection.guessContentTypeFromName(this.file.getName()));
            intent.putExtra("android.intent.extra.STREAM", uriForFile);
            this.adapter.context.startActivity(Intent.createChooser(intent, this.adapter.context.getString(R.string.share)));
            return true;
        }
    }
}
