package callbacks

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.video.downloader.allvideodownloader.manager.MainActivity

/**
 * "Go" of the permission-denied dialog: closes it and opens the app's system settings, where the
 * refused permissions can be granted.
 */
class PermissionButtonListener(val activity: MainActivity, val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }
}
