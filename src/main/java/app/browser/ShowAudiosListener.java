package app.browser;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.sheet.MediaSheetFragment;

/**
 * This click listener launches the audio sheet fragment to display the audios on the website.
 *
 */
public class ShowAudiosListener implements View.OnClickListener {

        public final BrowserTab owner;

        public ShowAudiosListener(BrowserTab tab) {
            this.owner = tab;
        }

    @Override
    public void onClick(View v) {
            // Type 2 is audios. The tag "Audios" names this sheet in the child fragment manager.
            DialogFragment modal_audios = new MediaSheetFragment(2);
            modal_audios.show(owner.getChildFragmentManager(), "Audios");
    }
}
