package app.browser;

import listeners.VideoActionListener;

/**
 * The listener of FinishedFragment's list: the row listeners reach the fragment through it.
 */
public final class VideoClickListener implements VideoActionListener {
    public final FinishedFragment fragment;

    public VideoClickListener(FinishedFragment fragment) {
        this.fragment = fragment;
    }
}
