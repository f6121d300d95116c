/*
 * Collects a MediaStore content URI for every selected video in FinishedFragment's list and passes
 * them to FinishedFragment.requestDelete, doing nothing when no video is selected.
 */
package app.browser;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.util.ArrayList;

import model.VideoItem;
import util.MediaRenameState;

/**
 * 0: FinishedFragment's delete icon asks the platform to delete the selected videos; MainActivity
 * finishes the delete on result 1111.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final Object owner;
    public final int which;

    public DeleteClickListener(Object owner, int which) {
        this.owner = owner;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        FinishedFragment fragment = (FinishedFragment) owner;
        ArrayList<Uri> uris = new ArrayList<>();
        for (VideoItem item : FinishedFragment.videos) {
            if (item.isSelect) {
                // Each selected file path is looked up for its media id and turned into an
                // external video content URI; MediaRenameState.deletePath ends up holding the last
                // selected item's path.
                long id = FinishedFragment.queryMediaId(fragment.requireContext(), item.linkUrl);
                uris.add(ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external"), id));
                MediaRenameState.deletePath = item.linkUrl;
            }
        }
        if (!uris.isEmpty()) {
            FinishedFragment.requestDelete(fragment, uris);
        }
    }
}
