package app.screens;

import android.app.Activity;
import android.view.View;

/**
 * Leaves the screen the way its back key does.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Activity owner;

    public BackClickListener(Activity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onBackPressed();
    }
}
