package ui.language

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ads.ui.LocaleHelper
import com.video.downloader.allvideodownloader.manager.MainActivity
import com.video.downloader.allvideodownloader.manager.R
import com.video.downloader.allvideodownloader.manager.activity.TutorialActivity
import com.video.downloader.allvideodownloader.manager.language.LanguageActivity

/**
 * The language screen's done button: saves and applies the picked language, then goes on to the
 * intro the first time, or back to the main screen when the language is changed later.
 */
class LanguageDoneListener(private val activity: LanguageActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val list = activity.findViewById<RecyclerView>(R.id.rcl_language)
        val picked = (list.adapter as LanguageAdapter).selectedItem() ?: activity.selectedLanguage
        val prefs = activity.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE)
        val opened = prefs.getBoolean("openLanguage", false)
        LocaleHelper.saveLanguage(activity, picked.code)
        prefs.edit().putBoolean("openLanguage", true).apply()
        LocaleHelper.applyLanguage(activity)
        val next = if (opened) MainActivity::class.java else TutorialActivity::class.java
        activity.startActivity(Intent(activity, next))
        activity.finish()
    }
}
