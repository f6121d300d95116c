/*
 * Lets the user choose between a private and a public download folder and saves the choice as a
 * boolean. The dialog shows the current download path and checks the stored choice. It keeps
 * publicFolderSelected in step with whichever radio button is checked, and only OK writes it to
 * preferences. Taps on a row also log an analytics event, while taps on the radio buttons
 * themselves change the choice without logging.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.video.downloader.allvideodownloader.manager.R;

import app.ads.ui.LocaleHelper;
import app.storage.StoragePaths;

public final class StorageLocationDialog extends Dialog {
    public final Activity activity;
    public LinearLayout privateLayout, publicLayout;
    public RadioButton privateRadio, publicRadio;
    public TextView cancelText, okText, locationText;
    /**
     * Pending choice, true for public; it starts false and is set true on open when the stored
     * value says public.
     */
    public Boolean publicFolderSelected = false;

    public StorageLocationDialog(FragmentActivity activity) {
        super(activity, R.style.CustomDialogAddShortCut);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LocaleHelper.applyLanguage(activity);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_storage_location);
        privateLayout = findViewById(R.id.ll_private);
        publicLayout = findViewById(R.id.ll_public);

        privateRadio = findViewById(R.id.rb_private_folder);
        publicRadio = findViewById(R.id.rb_public_folder);

        locationText = findViewById(R.id.tv_location);
        cancelText = findViewById(R.id.tv_cancel);
        okText = findViewById(R.id.tv_ok);

        // Shows the path as it stands when the dialog opens; changing the choice here does not
        // update this text.
        String currentLocation = activity.getResources().getString(R.string.location) + ": "
                + StoragePaths.downloadPath;
        locationText.setText(currentLocation);

        // With no stored value the default true applies, so a first open shows the public folder
        // checked.
        if (Boolean.valueOf(activity.getSharedPreferences(
                "publicFolder", Context.MODE_PRIVATE).getBoolean("publicFolderLocation", true))) {
            publicRadio.setChecked(true);
            publicFolderSelected = true;
        } else {
            privateRadio.setChecked(true);
        }

        // Each handler unchecks the other button before checking its own, so only one stays
        // checked.
        privateLayout.setOnClickListener(v -> {
            Bundle params = new Bundle();
            params.putString("location", "Private folder");
            Context context = getContext();
            if (context != null) {
                FirebaseAnalytics.getInstance(context).logEvent("settings_select_download_location", params);
            }
            Log.d("zzzzz", "settings_select_download_location: " + params);
            if (publicRadio.isChecked()) {
                publicRadio.setChecked(false);
            }
            privateRadio.setChecked(true);
            publicFolderSelected = false;
        });
        publicLayout.setOnClickListener(v -> {
            Bundle params = new Bundle();
            params.putString("location", "Public folder");
            Context context = getContext();
            if (context != null) {
                FirebaseAnalytics.getInstance(context).logEvent("settings_select_download_location", params);
            }
            Log.d("zzzzz", "settings_select_download_location: " + params);
            if (privateRadio.isChecked()) {
                privateRadio.setChecked(false);
            }
            publicRadio.setChecked(true);
            publicFolderSelected = true;
        });
        // Radio-button taps mirror the row handlers but skip the analytics event.
        privateRadio.setOnClickListener(v -> {
            if (publicRadio.isChecked()) {
                publicRadio.setChecked(false);
            }
            privateRadio.setChecked(true);
            publicFolderSelected = false;
        });
        publicRadio.setOnClickListener(v -> {
            if (privateRadio.isChecked()) {
                privateRadio.setChecked(false);
            }
            publicRadio.setChecked(true);
            publicFolderSelected = true;
        });

        cancelText.setOnClickListener(v -> dismiss());

        // commit writes the choice synchronously under the same key that is read on open; Cancel
        // leaves the stored value unchanged.
        okText.setOnClickListener(v -> {
            SharedPreferences.Editor editor = activity.getSharedPreferences("publicFolder", Context.MODE_PRIVATE).edit();
            editor.putBoolean("publicFolderLocation", publicFolderSelected);
            editor.commit();
            dismiss();
        });
    }
}
