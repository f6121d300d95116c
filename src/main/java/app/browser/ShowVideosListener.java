package app.browser;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.sheet.MediaSheetFragment;

/**
 * This click listener launches the video sheet fragment to display the videos on the website.
 *
 */
public class ShowVideosListener implements View.OnClickListener {

        public final BrowserTab owner;

        public ShowVideosListener(BrowserTab tab) {
            this.owner = tab;
        }

    @Override
    public void onClick(View v) {
            // Type 1 is videos, in the same numbering as the sibling listeners: 2 audios, 3
            // images.
            DialogFragment modal_videos = new MediaSheetFragment(1);
            modal_videos.show(owner.getChildFragmentManager(), "Videos");
    }
}
