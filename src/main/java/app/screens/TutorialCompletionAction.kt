package app.screens

import android.content.Intent
import android.content.pm.PackageManager
import com.video.downloader.allvideodownloader.manager.MainActivity
import com.video.downloader.allvideodownloader.manager.activity.PermissionActivity
import com.video.downloader.allvideodownloader.manager.activity.TutorialActivity

/**
 * Leaves the intro: to the main screen when every required permission is granted, else to the
 * permission screen.
 */
class TutorialCompletionAction(private val activity: TutorialActivity) : () -> Unit {
    override fun invoke() {
        val granted = activity.requiredPermissions.all {
            activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
        }
        val next = if (granted) MainActivity::class.java else PermissionActivity::class.java
        activity.startActivity(Intent(activity, next))
        activity.finish()
    }
}
