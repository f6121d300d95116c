/*
 * Hosts the app's three tabs (a browser, a finished-video list and settings) in one frame layout.
 * Each tab is shown through showFragment, which stores the tab in the companion field currentTab
 * so that a new instance reopens it. Tab clicks first go to the shared interstitial manager, which
 * receives the matching click callback as its onDismiss action. A receiver that is not exported to
 * other apps reopens the browser tab on a given link. onActivityResult completes rename and delete
 * flows using MediaRenameState and rewrites FinishedFragment's shared video list and adapter,
 * while back presses walk AppUtils.recentItems before offering a rating or exit dialog.
 */
package com.video.downloader.allvideodownloader.manager

import android.app.Dialog
import android.app.RecoverableSecurityException
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.amazic.ads.service.AdmobApi
import com.amazic.ads.util.Admob
import com.amazic.ads.util.AdsConsentManager
import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase

import util.MediaRenameState

import callbacks.FinishedClickCallback
import callbacks.HomeClickCallback
import callbacks.PermissionButtonListener
import callbacks.ReviewCompleteListener
import callbacks.SettingsClickCallback

import app.browser.BrowserTab
import app.browser.FinishedFragment
import app.browser.SettingsFragment

import app.ads.ui.AppPrefs
import app.ads.ui.AppUtils
import app.ads.ui.InterstitialManager
import app.ads.ui.LocaleHelper
import app.ads.ui.RemoteConfig

import app.dialog.ExitDialog
import app.dialog.RatingDialog

import app.screens.ImmersiveActivity

import network.CheckNetWork

import app.storage.StoragePaths

import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

import app.callback.ConfirmCallback

import model.VideoItem

import java.io.File
import java.util.concurrent.atomic.AtomicInteger

class MainActivity : ImmersiveActivity() {
    /**
     * Bottom-bar views bound by findViewById in onCreate. The three select*Tab methods recolor
     * these icons and labels, so they can run only after onCreate has bound them.
     */
    lateinit var homeIcon: ImageView
    lateinit var finishedIcon: ImageView
    lateinit var settingsIcon: ImageView
    lateinit var homeLabel: TextView
    lateinit var finishedLabel: TextView
    lateinit var settingsLabel: TextView
    lateinit var homeTab: LinearLayout
    lateinit var finishedTab: LinearLayout
    lateinit var settingsTab: LinearLayout

    /**
     * Assigned only when the user picks rate-us in showRatingDialog; because it is lateinit,
     * reading it earlier throws.
     */
    lateinit var reviewManager: ReviewManager
    /**
     * Built at the end of onCreate and shown by onBackPressed. Confirming it counts a launch and
     * closes every activity in the task.
     */
    lateinit var exitDialog: ExitDialog

    /**
     * Link handed to BrowserTab. It holds the "linkLoad" extra, the index_page string when the
     * intent has no extras, or the "linkWeb" value of a received broadcast. Extras that lack
     * "linkLoad" leave it null.
     */
    var linkUrl: String? = ""

    /**
     * Read only by onBackPressed. A value of 0 lets back walk the browser history; any other value
     * goes straight to the rating or exit choice.
     */
    var navigationState = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        LocaleHelper.applyLanguage(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        // Registered for "ACTION_GO_TO_WEBSITE" with RECEIVER_NOT_EXPORTED, so only broadcasts
        // from within this app reach linkReceiver. onDestroy unregisters it, keeping registration
        // and unregistration paired for each instance.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                linkReceiver,
                IntentFilter("ACTION_GO_TO_WEBSITE"),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(
                linkReceiver,
                IntentFilter("ACTION_GO_TO_WEBSITE"),
                Context.RECEIVER_NOT_EXPORTED
            )
        }

        homeTab = findViewById<LinearLayout>(R.id.ll_home)
        finishedTab = findViewById<LinearLayout>(R.id.ll_finished)
        settingsTab = findViewById<LinearLayout>(R.id.ll_settings)

        homeIcon = findViewById<ImageView>(R.id.iv_home)
        finishedIcon = findViewById<ImageView>(R.id.iv_finished)
        settingsIcon = findViewById<ImageView>(R.id.iv_settings)

        homeLabel = findViewById<TextView>(R.id.tv_home)
        finishedLabel = findViewById<TextView>(R.id.tv_finished)
        settingsLabel = findViewById<TextView>(R.id.tv_settings)

        // Preloads an interstitial from the "inter_main" ID list, the same list each tab click
        // later shows and reloads.
        var listIDByName = AdmobApi.getInstance().getListIDByName("inter_main")
        adManager.loadInterstitial(this, listIDByName)


        // The banner slot is hidden at once if the device is offline, the remote flag
        // "collapse_banner" is off, or ad consent is missing; any one of these is enough.
        if (
            !AppUtils.isNetworkAvailable(this) ||
            !RemoteConfig.getRemoteFlag(this, "collapse_banner") ||
            !AdsConsentManager.getConsentResult(this)
        ) {
            findViewById<View>(R.id.collapsed_banner).visibility = View.GONE
        }


        // Until every required permission is granted, banner loading and folder setup wait for
        // onRequestPermissionsResult with request code 1000; otherwise they run now.
        if (requiredPermissions.any { checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }) {
            ActivityCompat.requestPermissions(this, requiredPermissions, 1000)
        } else {
            showCollapsibleBanner()
            Admob.getInstance()
                .setOpenActivityAfterShowInterAds(true)
            createAppDirectories()
        }

        val extras: Bundle? = intent.extras
        if (extras != null) {
            linkUrl = extras.getString("linkLoad")
        } else {
            linkUrl = resources.getString(R.string.index_page)!!
        }

        // currentTab lives in the companion object, so it outlasts this instance and picks the tab
        // shown on creation. A value other than 0, 1 or 2 shows no fragment and highlights no tab.
        if (currentTab == 0) {
            selectHomeTab()
            showFragment(BrowserTab.newInstance(linkUrl))
        } else if (currentTab == 1) {
            selectFinishedTab()
            val finishedFragment = FinishedFragment()
            finishedFragment.arguments = Bundle()
            showFragment(finishedFragment)
        } else if (currentTab == 2) {
            selectSettingsTab()
            val settingsFragment = SettingsFragment()
            settingsFragment.arguments = Bundle()
            showFragment(settingsFragment)
        }

        // Each tab click asks the interstitial manager to show an ad only when the remote flag
        // "inter_all" is on and consent is given, and it passes the tab's callback class as
        // onDismiss. The three listeners differ only in that callback.
        homeTab.setOnClickListener {

            adManager.showInterAndReload(
                showAd = if (RemoteConfig.getRemoteFlag(this, "inter_all") &&
                        AdsConsentManager.getConsentResult(this)
                    ) {
                    true
                } else false,
                listId = AdmobApi.getInstance().getListIDByName("inter_main"),
                activity = this,
                onDismiss = HomeClickCallback(this)
            )

        }



        finishedTab.setOnClickListener {

            adManager.showInterAndReload(
                showAd = if (RemoteConfig.getRemoteFlag(this, "inter_all") &&
                        AdsConsentManager.getConsentResult(this)
                    ) {
                    true
                } else false,
                listId = AdmobApi.getInstance().getListIDByName("inter_main"),
                activity = this,
                onDismiss = FinishedClickCallback(this)
            )

        }

        settingsTab.setOnClickListener {
            adManager.showInterAndReload(
                showAd = if (RemoteConfig.getRemoteFlag(this, "inter_all") &&
                        AdsConsentManager.getConsentResult(this)
                    ) {
                    true
                } else false,
                listId = AdmobApi.getInstance().getListIDByName("inter_main"),
                activity = this,
                onDismiss = SettingsClickCallback(this)
            )

        }

        // Confirming exit first increments the launch count; finishAffinity then closes this
        // activity and all activities below it in the task.
        exitDialog = ExitDialog(this, object : ConfirmCallback {
            override fun onConfirm() {
                AppPrefs.incrementLaunchCount(this@MainActivity)
                finishAffinity()
            }
        })
    }


    /**
     * Runs on the main thread when another part of the app broadcasts a link. The "linkWeb" extra,
     * which is null when absent, replaces linkUrl, and the browser tab is shown on it.
     */
    val linkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val linkWeb = intent.getStringExtra("linkWeb")
            linkUrl = linkWeb
            selectHomeTab()
            showFragment(BrowserTab.newInstance(linkUrl))
        }
    }

    /**
     * Unregisters the receiver registered in onCreate and resets currentTab to 0, so the next
     * onCreate of this activity opens the browser tab.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(linkReceiver)
        currentTab = 0
    }

    /**
     * Only request code 1000 is examined; results for any other code leave deniedCount at 0, so no
     * dialog appears.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Counts denied entries; the dialog below depends only on this count being above zero.
        val deniedCount = AtomicInteger()
        if (requestCode == 1000) {
            for (result in grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {

                    Log.d("zzzzz", "granted:" + result)

                    deniedCount.getAndIncrement()
                } else {
                    // Runs once per granted entry rather than once per request. For example,
                    // results [GRANTED, DENIED, GRANTED] call both methods twice and leave
                    // deniedCount at 1, so the permission dialog still shows. createAppDirectories
                    // skips folders that already exist.
                    showCollapsibleBanner()
                    createAppDirectories()
                }
            }
        }

        if (deniedCount.get() > 0) {
            // The dialog is not cancelable, so it closes only through the "tv_go" button's
            // PermissionButtonListener, which receives the dialog.
            val dialog = Dialog(this)
            val view =
                LayoutInflater.from(this).inflate(R.layout.layout_dialog_permission, null, false)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(view)
            dialog.setCancelable(false)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val screenWidth = resources.displayMetrics.widthPixels
            // Width is 90% of the screen: a 1080 px screen gives (1080 * 0.9).toInt() = 972 px.
            // Height wraps the content.
            val dialogWidth = (screenWidth * 0.9).toInt()
            dialog.window!!.setLayout(
                dialogWidth,
                WindowManager.LayoutParams.WRAP_CONTENT
            )

            view.findViewById<TextView>(R.id.tv_go)
                .setOnClickListener(PermissionButtonListener(this, dialog))

            dialog.show()
        }
    }

    override fun onStart() {
        super.onStart()
    }


    /**
     * Maps the fragment's type to currentTab (BrowserTab 0, FinishedFragment 1, SettingsFragment
     * 2) before replacing whatever sits in frame_layout; any other type leaves currentTab
     * unchanged. commit() schedules the transaction, so the new fragment is attached after this
     * method returns.
     */
    fun showFragment(fragment: Fragment) {
        if (fragment is BrowserTab) {
            currentTab = 0
        } else if (fragment is FinishedFragment) {
            currentTab = 1
        } else if (fragment is SettingsFragment) {
            currentTab = 2
        }
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.frame_layout, fragment)
        fragmentTransaction.commit()
    }


    /**
     * Collects the fragments held by the fragment manager whose Fragment.isVisible is true. An
     * empty manager yields an empty list.
     */
    fun getVisibleFragments(): List<Fragment> {
        val allFragments = supportFragmentManager.fragments
        if (allFragments.isEmpty()) {
            return emptyList()
        }
        val visibleFragments = ArrayList<Fragment>()
        for (fragment in allFragments) {
            if (fragment.isVisible) {
                visibleFragments.add(fragment)
            }
        }
        return visibleFragments
    }


    /**
     * Does nothing when the layout has no collapsed_banner view. The banner loads only when
     * "collapse_banner" is on, consent is given and CheckNetWork reports a connection; otherwise
     * the slot is hidden. Both onCreate and onRequestPermissionsResult call it.
     */
    fun showCollapsibleBanner() {
        val adContainer = findViewById<View>(R.id.collapsed_banner)
        if (adContainer != null) {
            if (
                RemoteConfig.getRemoteFlag(this, "collapse_banner") &&
                AdsConsentManager.getConsentResult(this)
            ) {
                // Create the shared network checker on first use
                if (CheckNetWork.instance == null) {
                    CheckNetWork.instance = CheckNetWork()
                }
                if (CheckNetWork.isConnected(this)) {
                    AdmobApi.getInstance().loadCollapsibleBanner(this)
                } else {
                    adContainer.visibility = View.GONE
                }
            } else {
                adContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Each select method sets all three labels and icons, so the last one called decides the whole
     * bar. The chosen tab gets color_F5617E and its _select icon; the others get color_777F91 and
     * their _not_select icons.
     */
    fun selectFinishedTab() {
        homeLabel.setTextColor(resources.getColor(R.color.color_777F91))
        homeIcon.setImageDrawable(getDrawable(R.drawable.ic_home_not_select))

        finishedLabel.setTextColor(resources.getColor(R.color.color_F5617E))
        finishedIcon.setImageDrawable(getDrawable(R.drawable.ic_finished_select))

        settingsLabel.setTextColor(resources.getColor(R.color.color_777F91))
        settingsIcon.setImageDrawable(getDrawable(R.drawable.ic_settings_not_select))
    }

    fun selectHomeTab() {
        homeLabel.setTextColor(resources.getColor(R.color.color_F5617E))
        homeIcon.setImageDrawable(getDrawable(R.drawable.ic_home_select))

        finishedLabel.setTextColor(resources.getColor(R.color.color_777F91))
        finishedIcon.setImageDrawable(getDrawable(R.drawable.ic_finished_not_select))

        settingsLabel.setTextColor(resources.getColor(R.color.color_777F91))
        settingsIcon.setImageDrawable(getDrawable(R.drawable.ic_settings_not_select))
    }

    fun selectSettingsTab() {
        homeLabel.setTextColor(resources.getColor(R.color.color_777F91))
        homeIcon.setImageDrawable(getDrawable(R.drawable.ic_home_not_select))

        finishedLabel.setTextColor(resources.getColor(R.color.color_777F91))
        finishedIcon.setImageDrawable(getDrawable(R.drawable.ic_finished_not_select))

        settingsLabel.setTextColor(resources.getColor(R.color.color_F5617E))
        settingsIcon.setImageDrawable(getDrawable(R.drawable.ic_settings_select))
    }


    /**
     * closeAppAfter decides whether leaving the dialog also ends the app. Rate-us hands the review
     * request to ReviewCompleteListener along with this dialog and the flag. Later counts a launch
     * before closing, while feedback marks the app rated and closes without counting one.
     */
    fun showRatingDialog(closeAppAfter: Boolean) {
        val ratingDialog = RatingDialog(this)

        ratingDialog.listener = object : RatingDialog.RatingDialogListener {
            override fun onRateUs() {
                // Uses applicationContext when present and this activity otherwise.
                reviewManager = ReviewManagerFactory.create(applicationContext ?: this@MainActivity)
                reviewManager.requestReviewFlow().addOnCompleteListener(
                    ReviewCompleteListener(
                        this@MainActivity,
                        ratingDialog,
                        closeAppAfter
                    )
                )
            }

            override fun onLater() {
                ratingDialog.dismiss()
                if (closeAppAfter) {
                    AppPrefs.incrementLaunchCount(this@MainActivity)
                    finishAffinity()
                }
            }

            override fun onFeedback() {
                Toast.makeText(
                    this@MainActivity,
                    getString(R.string.thank_you_for_rating_the_app),
                    Toast.LENGTH_SHORT
                ).show()
                AppPrefs.markRated(this@MainActivity)
                ratingDialog.dismiss()
                if (closeAppAfter) {
                    finishAffinity()
                }
            }
        }

        // If the activity's window can no longer take a dialog, the window manager throws
        // BadTokenException; it is printed here and the dialog is not shown.
        try {
            ratingDialog.show()
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
        }
    }

    /**
     * Request code for the delete consent sender.
     */
    val deleteRequestCode = 1003

    /**
     * 1112 and 1616 finish a rename and 1111 finishes a delete, as does 1003 once the user lets
     * the app delete a file it was refused; paths, ids and names come from MediaRenameState.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Canceled results are ignored; for 1112, only RESULT_OK leads to the rename.
        if (requestCode == 1112 && resultCode != RESULT_CANCELED) {
            if (resultCode == RESULT_OK) {
                // The file is renamed and, when that succeeds, its row updated before the list is
                // reloaded. An empty list gets one sample item so the list is never empty.
                if (File(MediaRenameState.oldPath).renameTo(File(MediaRenameState.newPath))) {
                    // Title and link are updated only when renameTo returns true. The link is
                    // rebuilt as videoDir + "/" + newName + ".mp4", so newName "clip" gives
                    // <videoDir>/clip.mp4.
                    AppDatabase.getInstance(this).getVideoPublicDao()
                        .updateVideoTitle(MediaRenameState.videoId, MediaRenameState.newName)
                    AppDatabase.getInstance(this).getVideoPublicDao().updateVideoLink(
                        MediaRenameState.videoId,
                        StoragePaths.videoDir + "/" + MediaRenameState.newName + ".mp4"
                    )
                }
                // The list is reloaded from the database whether or not renameTo succeeded,
                // replacing FinishedFragment's static list.
                FinishedFragment.videos = AppDatabase.getInstance(this).getVideoPublicDao().getPublicVideos() as ArrayList<VideoItem>
                if (FinishedFragment.videos.size == 0) {
                    FinishedFragment.videos.add(
                        VideoItem(
                            AppUtils.SAMPLE_NAME,
                            AppUtils.SAMPLE_VIDEO_URL,
                            "0",
                            "0",
                            0,
                            "",
                            false
                        )
                    )
                }
                // As SortVideoDialog stores it: 0 newest first, 1 by title, any other value largest first.
                val sortOrder = AppPrefs.getSortOrder(this)
                if (sortOrder == 0) {
                    FinishedFragment.videos.sortWith(DateAddedDescComparator())
                } else if (sortOrder == 1) {
                    FinishedFragment.videos.sortWith(TitleComparator())
                } else {
                    FinishedFragment.videos.sortWith(FileSizeDescComparator())
                }
                // With a null adapter, only the static list changes.
                FinishedFragment.adapter?.updateItems(FinishedFragment.videos)
                Toast.makeText(
                    this,
                    getString(R.string.Successfully_renamed),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Handles both the first delete result and the consent result sent with deleteRequestCode,
        // so a granted consent runs this whole pass again.
        if ((requestCode == 1111 || requestCode == deleteRequestCode) && resultCode != RESULT_CANCELED) {
            // The as cast throws ClassCastException unless frame_layout currently holds a
            // FinishedFragment.
            val frag = supportFragmentManager
                .findFragmentById(R.id.frame_layout) as FinishedFragment
            // Selected rows and their files are removed; the MediaStore row of deletePath follows.
            for (item in FinishedFragment.videos) {
                // Each selected item loses its database row and the file at its linkUrl.
                // File.delete reports failure only by returning false, and that result is ignored.
                if (item.isSelect) {
                    AppDatabase.getInstance(frag.requireContext()).getVideoPublicDao()
                        .deleteVideoById(item.id)
                    java.io.File(item.linkUrl).delete()
                }
            }

            // Looks up the row in the external images collection whose _data column equals
            // deletePath. query!! requires the resolver to return a cursor.
            val path = MediaRenameState.deletePath
            val selection = arrayOf(path)
            val projection = arrayOf(MediaStore.Images.Media._ID)
            val query = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, "_data = ?", selection, null
            )
            // On a match, the _ID is appended to the collection URI (for example, _ID 42 gives
            // EXTERNAL_CONTENT_URI/42), and that item is deleted.
            if (query!!.moveToFirst()) {
                val contentResolver: ContentResolver = contentResolver
                try {
                    val columnIndex = query.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                    val deleteUri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        query.getLong(columnIndex)
                    )
                    // This delete is the call that may throw. On Q and later, a
                    // RecoverableSecurityException starts the system consent request with
                    // deleteRequestCode, whose result comes back through this method.
                    contentResolver.delete(deleteUri, null, null)
                    FinishedFragment.videos =
                        AppDatabase.getInstance(this).getVideoPublicDao().getPublicVideos() as ArrayList<VideoItem>
                    if (FinishedFragment.videos.size == 0) {
                        FinishedFragment.videos.add(
                            VideoItem(
                                AppUtils.SAMPLE_NAME,
                                AppUtils.SAMPLE_VIDEO_URL,
                                "0",
                                "0",
                                0,
                                "",
                                false
                            )
                        )
                    }
                    val sortOrder = AppPrefs.getSortOrder(this)
                    if (sortOrder == 0) {
                        FinishedFragment.videos.sortWith(DateAddedDescComparator())
                    } else if (sortOrder == 1) {
                        FinishedFragment.videos.sortWith(TitleComparator())
                    } else {
                        FinishedFragment.videos.sortWith(FileSizeDescComparator())
                    }
                    FinishedFragment.adapter?.updateItems(FinishedFragment.videos)
                } catch (e: Exception) {
                    // Other exceptions, and any exception before Q, are rethrown wrapped in a
                    // RuntimeException.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (e is RecoverableSecurityException) {
                            val intentSender: IntentSender =
                                e.userAction.actionIntent.intentSender
                            try {
                                startIntentSenderForResult(
                                    intentSender, deleteRequestCode, null, 0, 0,
                                    0, null
                                )
                            } catch (e2: IntentSender.SendIntentException) {
                                e2.printStackTrace()
                            }
                        } else {
                            throw RuntimeException(e.message, e)
                        }
                    } else {
                        throw RuntimeException(e.message, e)
                    }
                }
            } else {
                // With no MediaStore match, the file at deletePath is deleted directly, and the
                // list is reloaded, sorted and handed to the adapter as above. Exceptions are only
                // printed.
                try {
                    val fdelete = File(path)
                    fdelete.delete()
                    FinishedFragment.videos = AppDatabase.getInstance(this).getVideoPublicDao().getPublicVideos() as ArrayList<VideoItem>
                    if (FinishedFragment.videos.size == 0) {
                        FinishedFragment.videos.add(
                            VideoItem(
                                AppUtils.SAMPLE_NAME,
                                AppUtils.SAMPLE_VIDEO_URL,
                                "0",
                                "0",
                                0,
                                "",
                                false
                            )
                        )
                    }
                    val sortOrder = AppPrefs.getSortOrder(this)
                    if (sortOrder == 0) {
                        FinishedFragment.videos.sortWith(DateAddedDescComparator())
                    } else if (sortOrder == 1) {
                        FinishedFragment.videos.sortWith(TitleComparator())
                    } else {
                        FinishedFragment.videos.sortWith(FileSizeDescComparator())
                    }
                    FinishedFragment.adapter?.updateItems(FinishedFragment.videos)
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            }
            // The cursor is closed and the fragment updates its selection info only after the list
            // and adapter have been replaced.
            query.close()
            frag.updateSelectionInfo()
        }

        // Unlike 1112, this branch only renames the file and gives the adapter the DAO list as
        // returned, with no database update, sorting or sample item.
        if (requestCode == 1616 && resultCode != RESULT_CANCELED) {
            if (resultCode == RESULT_OK) {
                File(MediaRenameState.oldPath).renameTo(File(MediaRenameState.newPath))
                val fileList: MutableList<VideoItem> =
                    AppDatabase.getInstance(this).getVideoPublicDao().getPublicVideos() as ArrayList<VideoItem>
                FinishedFragment.adapter?.updateItems(fileList)
            }
        }

    }

    /**
     * Back goes to the previous page in AppUtils.recentItems; only when one page alone is left,
     * or the history is empty, does it offer rating or exit.
     */
    override fun onBackPressed() {
        // When navigationState is 0, the page history is consulted; any other value goes to the
        // rating-or-exit choice below.
        if (navigationState == 0) {
            if (AppUtils.recentItems.size > 0) {
                if (AppUtils.recentItems.size == 1) {
                    if (!AppPrefs.isRated(this)) {
                        // "counts" in the "data" preferences defaults to 1 when missing. Values 1
                        // to 5 open the rating dialog with closeAppAfter true; anything else opens
                        // the exit dialog, so 6 shows exit.
                        val sp = getSharedPreferences("data", MODE_PRIVATE)
                        val count = sp.getInt("counts", 1)
                        if (count == 1 ||
                            count == 2 ||
                            count == 3 ||
                            count == 4 ||
                            count == 5
                        ) {
                            showRatingDialog(true)
                        } else {
                            exitDialog.show()
                        }
                    } else {
                        exitDialog.show()
                    }
                } else {
                    try {
                        // With n entries, entry n-2 is shown and entry n-1 is removed, so [a, b,
                        // c] shows b and leaves [a, b]. Any exception is ignored, and one thrown
                        // before removeAt leaves the history unchanged.
                        val link = AppUtils.recentItems[AppUtils.recentItems.size - 2]
                        showFragment(BrowserTab.newInstance(link))
                        AppUtils.recentItems
                            .removeAt(AppUtils.recentItems.size - 1)
                    } catch (e: Exception) {
                    }
                }
            } else {
                // An empty history is treated the same as a single page.
                if (!AppPrefs.isRated(this)) {
                    val sp = getSharedPreferences("data", MODE_PRIVATE)
                    val count = sp.getInt("counts", 1)
                    if (count == 1 ||
                        count == 2 ||
                        count == 3 ||
                        count == 4 ||
                        count == 5
                    ) {
                        showRatingDialog(true)
                    } else {
                        exitDialog.show()
                    }
                } else {
                    exitDialog.show()
                }
            }
        } else {
            // Applies the same rating-or-exit choice as above, without looking at the history.
            if (!AppPrefs.isRated(this)) {
                val sp = getSharedPreferences("data", MODE_PRIVATE)
                val count = sp.getInt("counts", 1)
                if (count == 1 ||
                    count == 2 ||
                    count == 3 ||
                    count == 4 ||
                    count == 5
                ) {
                    showRatingDialog(true)
                } else {
                    exitDialog.show()
                }
            } else {
                exitDialog.show()
            }
        }
    }


    companion object {
        @JvmField
        var currentTab: Int = 0

        /**
         * Creates the root, thumbnail, temp and video folders from StoragePaths, in that order and
         * each only if missing. mkdir makes just the last path element and returns false when its
         * parent is missing. Its results are ignored, and any exception is swallowed.
         */
        fun createAppDirectories() {
            try {
                val appFolder = File(StoragePaths.rootDir)
                if (!appFolder.exists()) {
                    appFolder.mkdir()
                }

                val thumbnailRoot = File(StoragePaths.thumbnailDir)
                if (!thumbnailRoot.exists()) {
                    thumbnailRoot.mkdir()
                }

                val folder = File(StoragePaths.tempDir)
                if (!folder.exists()) {
                    folder.mkdir()
                }

                val videoRoot = File(StoragePaths.videoDir)
                if (!videoRoot.exists()) {
                    videoRoot.mkdir()
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * One interstitial manager per activity instance, preloaded in onCreate and used by all three
     * tab listeners.
     */
    val adManager = InterstitialManager()


}
