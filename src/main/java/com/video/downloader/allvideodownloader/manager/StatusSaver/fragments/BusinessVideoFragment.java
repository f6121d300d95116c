/*
 * Lists the video statuses of one storage folder, filled at once rather than by a background task.
 * loadStatuses builds an adapter over this fragment's item list and the shared selection list,
 * then showStatuses fills the list and attaches the adapter.
 */
package com.video.downloader.allvideodownloader.manager.StatusSaver.fragments;

import android.content.DialogInterface;

import com.video.downloader.allvideodownloader.manager.StatusSaver.Adapters.BusinessVideoAdapter;

import java.util.ArrayList;
import java.util.List;

import status.StatusItem;
import statussaver.dialogs.BusinessVideoCancelListener;
import statussaver.dialogs.BusinessVideoDeleteListener;

/**
 * The WhatsApp Business video statuses.
 */
public class BusinessVideoFragment extends StatusFragment {
    /**
     * One list for the fragment's whole life. The adapter and items() both refer to it, so
     * refilling it in place updates what the grid shows.
     */
    public final ArrayList<StatusItem> items = new ArrayList<>();
    public BusinessVideoAdapter adapter;

    @Override
    public String folder() {
        // This is the same folder as the image fragment's, so only the extension filter in
        // showStatuses keeps images out of this list.
        return "WhatsApp Business/Media/.Statuses";
    }

    @Override
    public List<StatusItem> items() {
        return items;
    }

    @Override
    public void loadStatuses() {
        adapter = new BusinessVideoAdapter(getContext(), items, selectedItems);
        // true keeps only names that end in ".mp4".
        showStatuses(items, true, adapter);
    }

    @Override
    public DialogInterface.OnClickListener deleteListener() {
        // The listener is given this fragment so it can reach its items and selection.
        return new BusinessVideoDeleteListener(this);
    }

    @Override
    public DialogInterface.OnClickListener cancelListener() {
        return new BusinessVideoCancelListener();
    }
}
