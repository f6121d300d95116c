/*
 * Lists image statuses, loaded off the main path by a task instead of by showStatuses.
 * loadStatuses empties the shared list, switches the view to its loading state and starts the task
 * with the folder's files already sorted.
 */
package com.video.downloader.allvideodownloader.manager.StatusSaver.fragments;

import android.content.DialogInterface;
import android.view.View;

import com.video.downloader.allvideodownloader.manager.StatusSaver.Adapters.ImageAdapter;

import java.util.ArrayList;
import java.util.List;

import status.StatusItem;
import statussaver.dialogs.ImageCancelListener;
import statussaver.dialogs.ImageDeleteListener;

/**
 * The WhatsApp image statuses; ImageStatusLoadTask fills items and sets imageAdapter.
 */
public class ImageFragment extends StatusFragment {
    /**
     * The list is static, so every instance of this fragment shares it and it outlives any one
     * fragment. That is why loadStatuses clears it first, so a reload does not add the same files
     * twice.
     */
    public static ArrayList<StatusItem> items = new ArrayList<>();
    public ImageAdapter imageAdapter;

    @Override
    public String folder() {
        return "WhatsApp/Media/.Statuses";
    }

    @Override
    public List<StatusItem> items() {
        return items;
    }

    @Override
    public void loadStatuses() {
        items.clear();
        // The empty-list message and the progress bar are set before the task starts, so the old
        // "no status" text is not shown while loading.
        textView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // listFiles() runs here, on the calling thread, so the task gets a fixed snapshot of the
        // folder, newest first.
        new ImageStatusLoadTask(this, listFiles(), new String[1]).execute();
    }

    @Override
    public DialogInterface.OnClickListener deleteListener() {
        // The listener is given this fragment so it can reach its items and selection.
        return new ImageDeleteListener(this);
    }

    @Override
    public DialogInterface.OnClickListener cancelListener() {
        return new ImageCancelListener();
    }
}
