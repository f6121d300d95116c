/*
 * Keeps only .mp4 files from the given array on a background thread and adds a StatusItem for each
 * to the static VideoFragment.items list. On the UI thread it then binds a new VideoAdapter, which
 * shares the fragment's selectedItems, to the fragment's recyclerView.
 */
package com.video.downloader.allvideodownloader.manager.StatusSaver.fragments;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import com.video.downloader.allvideodownloader.manager.StatusSaver.Adapters.VideoAdapter;

import java.io.File;

import status.StatusItem;

/**
 * Collects video statuses from the given files into {@link VideoFragment#items}
 * and shows them in the fragment's list when done.
 */
public final class VideoStatusLoadTask extends AsyncTask<Void, Void, Void> {

    public final VideoFragment fragment;
    public final File[] files;
    public final String[] paths;

    public VideoStatusLoadTask(VideoFragment fragment, File[] files, String[] paths) {
        this.fragment = fragment;
        this.files = files;
        this.paths = paths;
    }

    @Override
    public final Void doInBackground(Void... voids) {

        for (int i = 0; i < files.length; i++) {
            if (files[i].getName().endsWith(".mp4")) {
                // Overwrites the caller's paths[0] on each match, so the last .mp4 path stays
                // there.
                paths[0] = files[i].getAbsolutePath();
                // Four characters is exactly the ".mp4" suffix, so "clip.mp4" gives the title
                // "clip".
                StatusItem item = new StatusItem(paths[0], files[i].getName().substring(0, files[i].getName().length() - 4));
                VideoFragment.items.add(item);
            }
        }

        return null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // Only an empty list reveals the message, while the progress bar is hidden and the adapter
        // bound in every case.
        if (VideoFragment.items.toArray().length <= 0) {
            fragment.textView.setVisibility(View.VISIBLE);
            fragment.textView.setText("No Status Found \n Check out some Status & come back again...");
        }

        fragment.progressBar.setVisibility(View.GONE);
        fragment.videoAdapter = new VideoAdapter(fragment.getContext(), VideoFragment.items, fragment.selectedItems);
        fragment.recyclerView.setAdapter(fragment.videoAdapter);
        fragment.videoAdapter.notifyDataSetChanged();
    }
}
