/*
 * Runs when a dialog button is clicked for a BusinessVideoFragment, working on that fragment's
 * shared selectedItems list, adapter and actionMode. The files are removed before the list is
 * reloaded, so the reload no longer finds them.
 */
package statussaver.dialogs;

import android.content.DialogInterface;
import android.widget.Toast;

import com.video.downloader.allvideodownloader.manager.StatusSaver.fragments.BusinessVideoFragment;

import java.io.File;

/**
 * Delete-button handler: removes the file of every selected entry, then refreshes and closes
 * action mode.
 */
public final class BusinessVideoDeleteListener implements DialogInterface.OnClickListener {
    public final BusinessVideoFragment fragment;

    public BusinessVideoDeleteListener(final BusinessVideoFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(final DialogInterface dialogInterface, final int which) {
        for (int i = 0; i < this.fragment.selectedItems.size(); ++i) {
            new File(this.fragment.selectedItems.get(i).path).delete();
        }
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.loadStatuses();
        // Action mode may already be gone, so it is finished only when present.
        if (this.fragment.actionMode != null) {
            this.fragment.actionMode.finish();
        }
        // The toast is shown even when the selection was empty and nothing was deleted.
        Toast.makeText(this.fragment.getContext(), "Status Deleted", Toast.LENGTH_SHORT).show();
    }
}
