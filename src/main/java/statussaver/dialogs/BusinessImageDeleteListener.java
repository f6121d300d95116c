/*
 * Dialog click handler that deletes the file at the path of each entry selected in a
 * BusinessImageFragment. It then notifies the adapter, reloads the statuses, ends the action mode
 * if one is active and shows a short toast.
 */
package statussaver.dialogs;

import android.content.DialogInterface;
import android.widget.Toast;

import com.video.downloader.allvideodownloader.manager.StatusSaver.fragments.BusinessImageFragment;

import java.io.File;

public final class BusinessImageDeleteListener implements DialogInterface.OnClickListener {
    public final BusinessImageFragment fragment;

    public BusinessImageDeleteListener(final BusinessImageFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(final DialogInterface dialogInterface, final int which) {
        for (int i = 0; i < this.fragment.selectedItems.size(); ++i) {
            new File(this.fragment.selectedItems.get(i).path).delete();
        }
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.loadStatuses();
        if (this.fragment.actionMode != null) {
            this.fragment.actionMode.finish();
        }
        // The toast is shown even when the selection was empty and nothing was deleted.
        Toast.makeText(this.fragment.getContext(), "Status Deleted", Toast.LENGTH_SHORT).show();
    }
}
