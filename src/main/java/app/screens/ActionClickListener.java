package app.screens;

import android.content.Intent;
import android.view.View;

import com.video.downloader.allvideodownloader.manager.MainActivity;
import com.video.downloader.allvideodownloader.manager.activity.SetPinActivity;

/**
 * Click actions of the app's screens, told apart by their number:
 * 0 - DisclaimerActivity's "got it": the notice is read, so the app goes on to its main screen and
 * the disclaimer closes (back on it quits the app instead).
 * 1 - VideoPrivateActivity's more button: the PIN screen in "modify pin" mode.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final ImmersiveActivity owner;
    public final int action;

    public ActionClickListener(ImmersiveActivity owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                owner.startActivity(new Intent(owner, MainActivity.class));
                owner.finish();
                break;
            case 1:
                owner.startActivity(new Intent(owner, SetPinActivity.class)
                        .putExtra("modify_pin", "modify pin"));
                break;
        }
    }
}
