package app.screens;

import android.Manifest;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens. It names the storage/media permissions that the screens check and
 * request: the media permissions from Android 13 on, the storage ones before.
 */
public class ImmersiveActivity extends AppCompatActivity {

    public String[] getRequiredPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_AUDIO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
