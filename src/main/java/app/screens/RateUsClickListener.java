/*
 * Opens this app's Play Store details page through an ACTION_VIEW intent.
 */
package app.screens;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * SettingsActivity's rate-us row: opens the app's store page.
 */
public final class RateUsClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // The package name comes from the clicked view's context, so the link follows the package
        // that the app runs under.
        v.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + v.getContext().getPackageName())));
    }
}
