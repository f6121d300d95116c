package callbacks

import app.ads.ui.AppPrefs
import app.dialog.RatingDialog
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.video.downloader.allvideodownloader.manager.MainActivity

/**
 * Ends the rate path of the rating dialog: once the review request answers, the in-app review is
 * launched when Play gave a ReviewInfo; the app is marked rated and the dialog closes. With
 * closeAppAfter (the rating offered on back) the app closes once the review is over.
 */
class ReviewCompleteListener(
    val activity: MainActivity,
    val dialog: RatingDialog,
    val closeAppAfter: Boolean
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        AppPrefs.markRated(activity)
        dialog.dismiss()
        if (task.isSuccessful) {
            activity.reviewManager.launchReviewFlow(activity, task.result)
                .addOnCompleteListener { closeIfAsked() }
        } else {
            closeIfAsked()
        }
    }

    private fun closeIfAsked() {
        if (closeAppAfter) activity.finishAffinity()
    }
}
