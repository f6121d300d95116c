/*
 * Base for the status-list fragments. onCreateView inflates the grid, attaches a long-press
 * handler to each cell's thumbnail as the cell attaches, then calls the subclass's loadStatuses,
 * which fills items() either directly through showStatuses or through a task. The selection lives
 * in selectedItems, which each subclass also gives to its adapter. toggleSelection starts,
 * retitles or ends the support action mode, and onDestroyActionMode clears the selection. Deleting
 * goes through a confirmation dialog whose buttons use the subclass's listeners.
 */
package com.video.downloader.allvideodownloader.manager.StatusSaver.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.video.downloader.allvideodownloader.manager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import status.StatusItem;
import statussaver.dialogs.FileDateComparator;

/**
 * A grid of the status files of one folder. A long press on a cell selects it (or unselects it)
 * in an action mode whose delete item asks before deleting the selected files.
 */
public abstract class StatusFragment extends Fragment implements ActionMode.Callback {
    public TextView textView;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    /**
     * The subclasses pass this list to their adapters, so changes here show after
     * notifyDataSetChanged. onDestroyActionMode empties it.
     */
    public ArrayList<StatusItem> selectedItems = new ArrayList<>();
    /**
     * This is null whenever no selection mode is showing. toggleSelection and onDestroyActionMode
     * keep it that way.
     */
    public ActionMode actionMode;

    /** The status folder, under the external storage directory. */
    public abstract String folder();

    /**
     * The grid's adapter positions index into this list, so it must hold the same items in the
     * same order as the adapter.
     */
    public abstract List<StatusItem> items();

    public abstract void loadStatuses();

    public abstract DialogInterface.OnClickListener deleteListener();

    public abstract DialogInterface.OnClickListener cancelListener();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status, container, false);
        recyclerView = view.findViewById(R.id.rv_status);
        progressBar = view.findViewById(R.id.pb_status);
        textView = view.findViewById(R.id.tv_no_status);
        // Cells are recycled, so the handler is set again each time a cell attaches. The lookup
        // happens at press time so that it reads the cell's current position.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View cell) {
                cell.findViewById(R.id.ivThumbnail).setOnLongClickListener(v -> {
                    int position = recyclerView.getChildAdapterPosition(cell);
                    // NO_POSITION comes back while the cell is being removed or the data is being
                    // changed. Ignoring it avoids an out-of-range get.
                    if (position != RecyclerView.NO_POSITION) {
                        toggleSelection(items().get(position));
                    }
                    // Returning true consumes the long press, so no normal click fires after it.
                    return true;
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View cell) {
            }
        });
        // This runs after the three views are looked up, because every loadStatuses reads
        // textView, progressBar or recyclerView.
        loadStatuses();
        return view;
    }

    /** The folder's files, newest first. */
    public File[] listFiles() {
        File[] files = new File(Environment.getExternalStorageDirectory(), folder()).listFiles();
        // File.listFiles returns null when the folder is missing or cannot be read. An empty array
        // lets the sort and the callers' loops run without a check.
        if (files == null) {
            files = new File[0];
        }
        Arrays.sort(files, new FileDateComparator());
        return files;
    }

    /** Fills items with the folder's images or videos, newest first, and shows them with adapter. */
    public void showStatuses(List<StatusItem> items, boolean videos, RecyclerView.Adapter adapter) {
        // The list is refilled in place and not replaced, since the adapter and items() hold this
        // same list.
        items.clear();
        for (File file : listFiles()) {
            String name = file.getName();
            boolean video = name.endsWith(".mp4");
            // The conditional has the lowest precedence here, so with videos false any of the four
            // image extensions is accepted. The match is case-sensitive, so "A.JPG" is skipped.
            // For example, with videos true "abc.mp4" becomes a StatusItem whose second field is
            // "abc".
            if (videos ? video : name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpeg") || name.endsWith(".gif")) {
                // Each name that reaches here ends in a matched extension, so lastIndexOf('.')
                // always finds a dot. A bare ".mp4" gives an empty title.
                items.add(new StatusItem(file.getAbsolutePath(), name.substring(0, name.lastIndexOf('.'))));
            }
        }
        textView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(View.GONE);
        recyclerView.setAdapter(adapter);
    }

    public void toggleSelection(StatusItem item) {
        // remove returns false only when the item was not selected. That turns this into a toggle,
        // with no duplicates added.
        if (!selectedItems.remove(item)) {
            selectedItems.add(item);
        }
        // Removing the last selection ends the mode, and onDestroyActionMode then resets the
        // state. Only the first selection starts a mode.
        if (selectedItems.isEmpty() && actionMode != null) {
            actionMode.finish();
        } else if (actionMode == null) {
            actionMode = ((AppCompatActivity) requireActivity()).startSupportActionMode(this);
        }
        // startSupportActionMode may return null, so the title is set only when a mode exists. The
        // title is the number of selected items, for example "3".
        if (actionMode != null) {
            actionMode.setTitle(String.valueOf(selectedItems.size()));
        }
        // A full refresh lets each cell redraw its selected state from the shared selection list.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_status_select, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // false means the menu needs no update after it is created.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() != R.id.action_delete_status) {
            // false leaves any other item unhandled.
            return false;
        }
        // The message is formatted with the selection count. The positive and negative buttons
        // take the subclass's listeners, which do the deleting or cancelling.
        new AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.delete_statuses, selectedItems.size()))
                .setPositiveButton(R.string.delete_status, deleteListener())
                .setNegativeButton(android.R.string.cancel, cancelListener())
                .show();
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // This runs when the mode ends, whether by toggleSelection or by the user closing it.
        // Resetting here keeps actionMode null and the selection empty together.
        actionMode = null;
        selectedItems.clear();
        // The guard skips the refresh when no adapter has been set yet, as while a load task is
        // still running.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
