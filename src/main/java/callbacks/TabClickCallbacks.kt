package callbacks

import app.browser.BrowserTab
import app.browser.FinishedFragment
import app.browser.SettingsFragment
import com.video.downloader.allvideodownloader.manager.MainActivity

/**
 * The bottom tabs' actions, run by InterstitialManager.showInterAndReload once the interstitial
 * gate lets the click through: each highlights its tab and shows its fragment.
 */
class HomeClickCallback(val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.selectHomeTab()
        activity.showFragment(BrowserTab.newInstance(activity.linkUrl))
    }
}

class FinishedClickCallback(val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.selectFinishedTab()
        activity.showFragment(FinishedFragment())
    }
}

class SettingsClickCallback(val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.selectSettingsTab()
        activity.showFragment(SettingsFragment())
    }
}
