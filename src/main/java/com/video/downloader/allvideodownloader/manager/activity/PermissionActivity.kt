/*
 * Runs the storage and media permission screen: a switch icon shows whether the permissions are
 * granted, a frame holds a native ad, and a dialog appears after a denial. onCreate binds the
 * required views by hand and throws if any is missing. It then builds the denial dialog, sets the
 * switch icon, wires the three click listeners and loads the ad. onResume updates the icon again
 * and, when needsAdReload is set, shows a shimmer placeholder and reloads the ad. The permission
 * request's result goes to handlePermissionDenied, and Back ends the whole process.
 */
package com.video.downloader.allvideodownloader.manager.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.ads.ui.InterstitialManager
import app.ads.ui.NativeAdCallback
import app.ads.ui.RemoteConfig
import app.screens.AllowClickListener
import app.screens.CancelClickListener
import app.screens.ContinueClickListener
import app.screens.GoToSettingsListener
import app.screens.ImmersiveActivity
import com.amazic.ads.service.AdmobApi
import com.amazic.ads.util.Admob
import com.amazic.ads.util.AdsConsentManager
import com.video.downloader.allvideodownloader.manager.R
import views.ViewBinder
import databinding.ActivityPermissionBinding
import kotlin.system.exitProcess

class PermissionActivity : ImmersiveActivity() {

    /**
     * Public flag read only in onResume: when true, the next resume shows a shimmer and loads the
     * ad again, then the flag is cleared.
     */
    var needsAdReload = false
    val interstitialManager = InterstitialManager()

    // ViewBinding
    lateinit var _binding: ActivityPermissionBinding
    /**
     * Caches views by resource id for adsFrame; a null lookup is not stored, so a missing view is
     * searched for again on the next access.
     */
    val viewCache = mutableMapOf<Int, View?>()
    val binding get() = _binding
    val adsFrame: View?
        get() {
            val key = R.id.fr_ads
            return viewCache[key] ?: findViewById<View>(key)?.also { viewCache[key] = it }
        }

    var permissionDialog: AlertDialog? = null

    fun loadNativeAd() {
        val adId = AdmobApi.getInstance().getListIDByName("native_permission_new")
        // The cast needs fr_ads to exist and be a FrameLayout; a null or other view type throws
        // here.
        val frameLayout = adsFrame as FrameLayout
        // The ad loads only when the remote flag "native_permission" is on and consent was given;
        // otherwise the frame is emptied.
        val shouldLoadAd = RemoteConfig.getRemoteFlag(this, "native_permission") &&
                AdsConsentManager.getConsentResult(this)
        if (shouldLoadAd) {
            Admob.getInstance().loadNativeAd(
                this,
                adId,
                NativeAdCallback(this, R.layout.ads_native_exit, frameLayout)
            )
        } else {
            frameLayout.removeAllViews()
        }
    }

    override fun onResume() {
        super.onResume()

        if (needsAdReload) {
            // The flag is cleared first, so a resume triggers at most one reload per time it is
            // set.
            needsAdReload = false
            try {
                (adsFrame as FrameLayout).removeAllViews()
                val shimmerView = LayoutInflater.from(this).inflate(R.layout.ads_native_shimer, null, false)
                (adsFrame as FrameLayout).addView(shimmerView)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // This runs even when the shimmer step threw, because the catch only prints the stack
            // trace.
            loadNativeAd()
        }
        // Below Android 13 the icon depends on the write and read external storage permissions.
        if (
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        ) {
            binding.imgSwitchPer.setImageResource(R.drawable.ic_switch_on)
        } else {
            binding.imgSwitchPer.setImageResource(R.drawable.ic_switch_off)
        }
        // On Android 13 and later, the video and images check below replaces the storage result.
        // For example, if storage is denied but video and images are granted, the icon ends up on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                binding.imgSwitchPer.setImageResource(R.drawable.ic_switch_on)
            } else {
                binding.imgSwitchPer.setImageResource(R.drawable.ic_switch_off)
            }
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity is started,
     * as registerForActivityResult requires.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        object : ActivityResultCallback<Map<String, Boolean>> {
            override fun onActivityResult(result: Map<String, Boolean>) {
                // An empty result map counts as all granted, because all() is true on no values.
                if (!result.values.all { it }) {
                    handlePermissionDenied()
                }
            }
        }
    )

    private fun handlePermissionDenied() {
        // shouldShowRequestPermissionRationale returns false when the system will not explain the
        // request again, so the dialog with its Go_to_setting button appears instead. Only the
        // write-storage permission is checked here.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Show the alert dialog for permission denial
            permissionDialog?.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutInflater: LayoutInflater = LayoutInflater.from(this)
        val rootView: View = layoutInflater.inflate(R.layout.activity_permission, null, false)
        // Bind each required child view; the first missing one is reported by its resource name
        var missingId = R.id.fr_ads
        var binding: ActivityPermissionBinding? = null
        val frAds = ViewBinder.findView(R.id.fr_ads, rootView) as FrameLayout?
        if (frAds != null) {
            missingId = R.id.img_switch_per
            val imgSwitch = ViewBinder.findView(R.id.img_switch_per, rootView) as ImageView?
            if (imgSwitch != null) {
                missingId = R.id.iv_continue
                val ivContinue = ViewBinder.findView(R.id.iv_continue, rootView) as ImageView?
                if (ivContinue != null) {
                    missingId = R.id.rl_ads
                    // rl_ads must be present but is not passed to the binding.
                    if (ViewBinder.findView(R.id.rl_ads, rootView) as RelativeLayout? != null) {
                        missingId = R.id.switch_per
                        val switchPer = ViewBinder.findView(R.id.switch_per, rootView) as RelativeLayout?
                        if (switchPer != null) {
                            missingId = R.id.tv_allow
                            val tvAllow = ViewBinder.findView(R.id.tv_allow, rootView) as TextView?
                            if (tvAllow != null) {
                                // The root must be a LinearLayout, or the cast throws.
                                binding = ActivityPermissionBinding(
                                    rootView as LinearLayout, frAds, imgSwitch, ivContinue, switchPer, tvAllow
                                )
                            }
                        }
                    }
                }
            }
        }
        // binding stays null if any required view was missing, and the throw stops onCreate before
        // setContentView.
        _binding = binding
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
        val view: View = _binding.rootView
        setContentView(view)

        // The dialog is built once here and only shown later by handlePermissionDenied.
        permissionDialog = AlertDialog.Builder(this, R.style.AlertDialogCustom).create()
        permissionDialog?.apply {
            setTitle(getString(R.string.Grant_Permission))
            setCancelable(true)  // Allow the user to dismiss the dialog
            setMessage(getString(R.string.Please_grant_all_permissions))
            setButton(
                AlertDialog.BUTTON_POSITIVE, getString(R.string.Go_to_setting),
                GoToSettingsListener(this@PermissionActivity)
            )
        }

        // Looked up after setContentView, so this is the same view as binding.imgSwitchPer.
        val imgSwitchPer = findViewById<ImageView>(com.video.downloader.allvideodownloader.manager.R.id.img_switch_per)

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            imgSwitchPer.setImageResource(com.video.downloader.allvideodownloader.manager.R.drawable.ic_switch_on)
        } else {
            imgSwitchPer.setImageResource(com.video.downloader.allvideodownloader.manager.R.drawable.ic_switch_off)
        }
        // On Android 13 and later, this check also needs READ_MEDIA_AUDIO to show the switch as
        // on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                imgSwitchPer.setImageDrawable(ContextCompat.getDrawable(this, com.video.downloader.allvideodownloader.manager.R.drawable.ic_switch_on))
            } else {
                imgSwitchPer.setImageResource(com.video.downloader.allvideodownloader.manager.R.drawable.ic_switch_off)
            }
        }

        // Each listener gets this activity; the two lower ones also get 0.
        _binding.switchPer.setOnClickListener(ContinueClickListener(this))
        _binding.tvAllow.setOnClickListener(CancelClickListener(this, 0))
        _binding.ivContinue.setOnClickListener(AllowClickListener(this, 0))
        // The ad request runs at the end of onCreate, after the frame is attached to the window.
        loadNativeAd()
    }

    override fun onBackPressed() {
        // Back does not call super; it ends the whole process with status 0, not just this screen.
        exitProcess(0)
    }

    companion object {
        const val INITIAL_STATE: Int = 0
    }
}
