package app.screens;

import android.view.View;

/**
 * A settings row listener that does nothing: SettingsActivity gives it to a row it has no action
 * for.
 */
public final class DummyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
