/*
 * Opens the download_menu popup beside the clicked menu icon. The file is looked up in the
 * adapter's current list at click time, using the captured position, and is handed to
 * DownloadMenuItemListener.
 */
package app.media.list;

import android.view.View;
import android.widget.PopupMenu;

import com.video.downloader.allvideodownloader.manager.R;

import java.io.File;

public final class MenuClickListener implements View.OnClickListener {
    public final DownloadsAdapter adapter;
    public final int position;

    public MenuClickListener(DownloadsAdapter downloadsAdapter, int i) {
        this.adapter = downloadsAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        final File file = this.adapter.files.get(this.position);
        PopupMenu popupMenu = new PopupMenu(this.adapter.context.getApplicationContext(), view);
        popupMenu.getMenuInflater().inflate(R.menu.download_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new DownloadMenuItemListener(this.adapter, file));
        popupMenu.show();
    }
}
