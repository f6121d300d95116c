/*
 * Scans the given files on a background thread, adds a StatusItem for each image name to the
 * static ImageFragment.items list, then on the UI thread hides the progress bar and binds a new
 * ImageAdapter over that list. The fragment's views and selectedItems are read directly, so they
 * must exist before the task runs.
 */
package com.video.downloader.allvideodownloader.manager.StatusSaver.fragments;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import com.video.downloader.allvideodownloader.manager.StatusSaver.Adapters.ImageAdapter;

import java.io.File;

import status.StatusItem;

/**
 * Collects image statuses from the given files into {@link ImageFragment#items}
 * and shows them in the fragment's list when done.
 */
public final class ImageStatusLoadTask extends AsyncTask<Void, Void, Void> {

    public final ImageFragment fragment;
    public final File[] files;
    public final String[] paths;

    public ImageStatusLoadTask(ImageFragment fragment, File[] files, String[] paths) {
        this.fragment = fragment;
        this.files = files;
        this.paths = paths;
    }

    @Override
    public final Void doInBackground(Void... voids) {

        // A file matches when its name ends in .jpg, .png, .jpeg or gif, and any other file is
        // skipped.
        for (int i = 0; i < files.length; i++) {
            if (files[i].getName().endsWith(".jpg") || files[i].getName().endsWith(".png")
                    || files[i].getName().endsWith(".jpeg") || files[i].getName().endsWith("gif")) {
                // Writes into the caller's array, so its first slot ends up holding the last
                // matched path.
                paths[0] = files[i].getAbsolutePath();
                // The title drops the last four characters of the name, e.g. "a1.png" becomes
                // "a1".
                StatusItem item = new StatusItem(paths[0], files[i].getName().substring(0, files[i].getName().length() - 4));
                ImageFragment.items.add(item);
            }
        }

        return null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // An empty list shows the fallback text, but the adapter below is still bound, so the list
        // stays blank.
        if (ImageFragment.items.toArray().length <= 0) {
            fragment.textView.setVisibility(View.VISIBLE);
            fragment.textView.setText("No Status Available \n Check out WhatsApp Status & come back again...");
        }

        fragment.progressBar.setVisibility(View.GONE);
        fragment.imageAdapter = new ImageAdapter(fragment.getContext(), ImageFragment.items, fragment.selectedItems);
        fragment.recyclerView.setAdapter(fragment.imageAdapter);
        fragment.imageAdapter.notifyDataSetChanged();
    }
}
