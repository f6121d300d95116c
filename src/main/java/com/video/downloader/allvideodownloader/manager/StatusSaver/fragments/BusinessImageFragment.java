/*
 * Lists the image statuses of one storage folder, filled at once rather than by a background task.
 * loadStatuses builds an adapter over this fragment's item list and the shared selection list,
 * then showStatuses fills the list and attaches the adapter.
 */
package com.video.downloader.allvideodownloader.manager.StatusSaver.fragments;

import android.content.DialogInterface;

import com.video.downloader.allvideodownloader.manager.StatusSaver.Adapters.BusinessImageAdapter;

import java.util.ArrayList;
import java.util.List;

import status.StatusItem;
import statussaver.dialogs.BusinessImageCancelListener;
import statussaver.dialogs.BusinessImageDeleteListener;

/**
 * The WhatsApp Business image statuses.
 */
public class BusinessImageFragment extends StatusFragment {
    /**
     * One list for the fragment's whole life. The adapter and items() both refer to it, so
     * refilling it in place updates what the grid shows.
     */
    public final ArrayList<StatusItem> items = new ArrayList<>();
    public BusinessImageAdapter adapter;

    @Override
    public String folder() {
        // This is the same folder as the video fragment's, so only the extension filter in
        // showStatuses keeps videos out of this list.
        return "WhatsApp Business/Media/.Statuses";
    }

    @Override
    public List<StatusItem> items() {
        return items;
    }

    @Override
    public void loadStatuses() {
        adapter = new BusinessImageAdapter(getContext(), items, selectedItems);
        // false picks the image extensions.
        showStatuses(items, false, adapter);
    }

    @Override
    public DialogInterface.OnClickListener deleteListener() {
        // The listener is given this fragment so it can reach its items and selection.
        return new BusinessImageDeleteListener(this);
    }

    @Override
    public DialogInterface.OnClickListener cancelListener() {
        return new BusinessImageCancelListener();
    }
}
