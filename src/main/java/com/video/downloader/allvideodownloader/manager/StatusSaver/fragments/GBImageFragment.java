/*
 * Lists the image statuses of one storage folder, filled at once. loadStatuses builds an adapter
 * over this fragment's item list and the shared selection list, and showStatuses then fills the
 * list and attaches the adapter.
 */
package com.video.downloader.allvideodownloader.manager.StatusSaver.fragments;

import android.content.DialogInterface;

import com.video.downloader.allvideodownloader.manager.StatusSaver.Adapters.GBImageAdapter;

import java.util.ArrayList;
import java.util.List;

import status.StatusItem;
import statussaver.dialogs.GbImageCancelListener;
import statussaver.dialogs.GbImageDeleteListener;

/**
 * The GB WhatsApp image statuses.
 */
public class GBImageFragment extends StatusFragment {
    /**
     * One list for the fragment's whole life, shared with the adapter and items(), so refilling it
     * in place is what the grid shows.
     */
    public final ArrayList<StatusItem> items = new ArrayList<>();
    public GBImageAdapter adapter;

    @Override
    public String folder() {
        // The video fragment reads the same folder, so the extension filter in showStatuses is
        // what keeps videos out.
        return "GBWhatsApp/Media/.Statuses";
    }

    @Override
    public List<StatusItem> items() {
        return items;
    }

    @Override
    public void loadStatuses() {
        adapter = new GBImageAdapter(getContext(), items, selectedItems);
        // false picks the image extensions.
        showStatuses(items, false, adapter);
    }

    @Override
    public DialogInterface.OnClickListener deleteListener() {
        // The listener is given this fragment so it can reach its items and selection.
        return new GbImageDeleteListener(this);
    }

    @Override
    public DialogInterface.OnClickListener cancelListener() {
        return new GbImageCancelListener();
    }
}
