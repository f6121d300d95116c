/*
 * Opens the image media sheet in the owning tab's child fragment manager.
 */
package app.browser;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.sheet.MediaSheetFragment;

public class ShowImagesListener implements View.OnClickListener {

    public final BrowserTab owner;

    public ShowImagesListener(BrowserTab tab) {
        this.owner = tab;

    }

    @Override
    public void onClick(View v) {
            // Type 3 is images; the sibling listeners pass 1 for videos and 2 for audios.
            DialogFragment modal_images = new MediaSheetFragment(3);
            modal_images.show(owner.getChildFragmentManager(), "Images");
    }
}
