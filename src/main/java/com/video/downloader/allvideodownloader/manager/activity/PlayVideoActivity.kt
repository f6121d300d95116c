/*
 * Plays a list of videos in ExoPlayer, starting at the item whose link matches the video passed
 * in, and offers share, rotate, mute, lock and playlist controls. onCreate reads the extras
 * bundle, looks up views through init, builds the player, queues every item and then wires the
 * click handlers. Three counters hold toggle state by parity: an odd value means landscape, muted
 * or locked. The rotate button acts only while the lock counter is even. onBackPressed logs the
 * time since the bundle's "time" value and then either reopens MainActivity or goes back normally,
 * and onDestroy releases the player.
 */
package com.video.downloader.allvideodownloader.manager.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import com.amazic.ads.util.Admob
import com.amazic.ads.util.AppOpenManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.PlayerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.video.downloader.allvideodownloader.manager.MainActivity
import com.video.downloader.allvideodownloader.manager.R
import app.ads.ui.AppUtils
import app.ads.ui.LocaleHelper
import model.VideoItem
import app.screens.ImmersiveActivity
import app.screens.PlayerListener
import app.download.PlayListSheet
import java.io.File

class PlayVideoActivity : ImmersiveActivity() {
    /**
     * Created in onCreate and released in onDestroy, so it must not be used after the activity is
     * destroyed.
     */
    lateinit var player: ExoPlayer
    private lateinit var playerView: PlayerView
    private lateinit var btnAutoRotate: LinearLayout
    private lateinit var btnMute: LinearLayout
    private lateinit var lockScreenBtn: ImageView
    /**
     * Each tap increments a counter and only its parity matters; for example, three rotate taps
     * leave the value odd, so the screen is landscape.
     */
    private var rotateCounter: Int = 0
    private var muteCounter: Int = 0
    private var lockCounter: Int = 0
    lateinit var tvTitle: TextView
    private lateinit var ivShare: ImageView
    private lateinit var ivBack: ImageView
    private lateinit var imgMute: ImageView
    private lateinit var imgPlayList: ImageView
    private var uriPath: String? = null
    private var titlePath: String? = null
    /**
     * Both this list and currentVideo come from the serialized bundle; the current video is
     * located in the list by comparing linkUrl.
     */
    lateinit var listVideo: ArrayList<VideoItem>
    private lateinit var bottomSheetQueue: PlayListSheet
    lateinit var currentVideo: VideoItem
    private var typeVideo: String? = ""
    /**
     * Epoch milliseconds taken from the launching bundle, used as the start point of the play time
     * measured in onBackPressed.
     */
    private var time = 0L
    /**
     * Shares a local file through the FileProvider authority built from the package name plus
     * ".provider", and does nothing if the file does not exist.
     */
    fun shareFile(file: File) {
        if (file.exists()) {
            val uriShareFile = FileProvider.getUriForFile(
                this, application.packageName + ".provider", file
            )
            val sendIntent = Intent("android.intent.action.SEND")
            sendIntent.type = "video/*"
            sendIntent.putExtra("android.intent.extra.STREAM", uriShareFile)
            sendIntent.putExtra("android.intent.extra.SUBJECT", "Sharing File...")
            sendIntent.putExtra("android.intent.extra.TEXT", "Sharing File...")
            // 3 combines the read and write URI grant flags so the receiving app can open the
            // content URI.
            sendIntent.addFlags(3)
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(Intent.createChooser(sendIntent, "Share File"))
        }
    }

    /**
     * Shares a content URI unchanged and grants only read access to the receiving app.
     */
    fun shareUri(uri: Uri) {
        val sendIntent = Intent(Intent.ACTION_SEND).setType("video/*").putExtra(Intent.EXTRA_STREAM, uri)
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(sendIntent, "Share File"))
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated
     * activity_play_video layout; the exo_* views are looked up into locals and not kept.
     */
    fun init() {
        playerView = findViewById(R.id.player_view)
        btnAutoRotate = findViewById(R.id.btn_auto_rotate)
        btnMute = findViewById(R.id.btn_mute)
        lockScreenBtn = findViewById(R.id.btn_lock_screen)
        val exoRew: ImageView = findViewById(R.id.exo_rew)
        val exoFfwd: ImageView = findViewById(R.id.exo_ffwd)
        val exoPlay: ImageView = findViewById(R.id.exo_play)
        val exoPause: ImageView = findViewById(R.id.exo_pause)
        val exoProgress: DefaultTimeBar = findViewById(R.id.exo_progress)
        ivShare = findViewById(R.id.iv_share)
        ivBack = findViewById(R.id.iv_back)
        tvTitle = findViewById(R.id.tv_title)
        imgMute = findViewById(R.id.img_mute)
        imgPlayList = findViewById(R.id.img_play_list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Áp dụng ngôn ngữ mới trước khi onCreate() gọi setContentView()
        LocaleHelper.applyLanguage(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play_video)
        Admob.getInstance().setOpenActivityAfterShowInterAds(true)
        uriPath = intent.getStringExtra("uriPath")
        titlePath = intent.getStringExtra("titlePath")
        // The !! throws if the intent has no "bundle" extra, and the casts below fail if
        // "listVideo" or "VideoPublicModel" are missing or of another type.
        val bundle = intent.getBundleExtra("bundle")!!
        time = bundle.getLong("time")
        Log.d("zzzzz", "time: $time")
        listVideo = bundle.getSerializable("listVideo") as ArrayList<VideoItem>
        currentVideo = bundle.getSerializable("VideoPublicModel") as VideoItem
        typeVideo = bundle.getString(AppUtils.ACTION_PLAY_VIDEO)
        init()
        player = SimpleExoPlayer.Builder(this)
            .build()
        // Rewind and fast forward each jump 5000 ms, that is 5 seconds.
        playerView.setRewindIncrementMs(5000); playerView.setFastForwardIncrementMs(5000)
        playerView.player = player
        player.addListener(PlayerListener(this))
        // The loop queues every video and keeps the index of the last item whose linkUrl equals
        // the current one, or 0 if none matches; for example, with 4 items and a match at index 2,
        // playback starts at seekTo(2, 0).
        var pos = 0
        for (i in listVideo.indices) {
            val mediaItem =
                MediaItem.Builder().setUri(Uri.parse(listVideo[i].linkUrl)).build()
            player.addMediaItem(mediaItem)
            if (currentVideo.linkUrl == listVideo[i].linkUrl) {
                pos = i
            }
        }
        player.seekTo(pos, 0L)
        player.prepare()
        player.setPlayWhenReady(true)
        // REPEAT_MODE_ALL wraps from the last queued item back to the first.
        player.setRepeatMode(Player.REPEAT_MODE_ALL)
        tvTitle.text = titlePath
        ivBack.setOnClickListener {
           onBackPressed()
        }
        ivShare.setOnClickListener {
            // AppOpenManager is told to skip its resume handling for this activity before the user
            // leaves for the share chooser.
            AppOpenManager.getInstance().disableAppResumeWithActivity(PlayVideoActivity::class.java)
            //content://com.example.app/...
            // A content address is no file path: it is shared as it is.
            if (uriPath!!.toString().contains("content://com.")) {
                shareUri(Uri.parse(uriPath))
            } else if (uriPath!!.contains("content://")) {
                shareUri(Uri.parse(uriPath))
            } else {
                val name = "file://".plus(uriPath)
                val file = File(Uri.parse(name).path!!)
                shareFile(file)
            }
        }
        btnAutoRotate.setOnClickListener {
            val context = applicationContext
            if (context != null) {
                FirebaseAnalytics.getInstance(context)
                    .logEvent("video_rotate_screen", Bundle())
            }
            Log.e("ccccc", "onPageSelected: " + "video_rotate_screen")
            Log.d("zzzzz", "video_rotate_screen")

            // Taps are ignored while the screen is locked, meaning lockCounter is odd. Otherwise
            // the first tap makes rotateCounter 1 and switches to landscape, and the second makes
            // it 2 and switches to portrait.
            if (lockCounter % 2 == 0) {
                rotateCounter++
                if (rotateCounter % 2 != 0) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
        }
        btnMute.setOnClickListener {
            // The first tap makes muteCounter 1, which sets the volume to 0 and shows
            // ic_un_volume; the second tap makes it 2, which sets the volume back to 1.
            muteCounter++
            if (muteCounter % 2 != 0) {
                player.volume
                player.setVolume(0f)
                imgMute.setImageDrawable(getDrawable(R.drawable.ic_un_volume))
            } else {
                player.setVolume(1f)
                imgMute.setImageDrawable(getDrawable(R.drawable.ic_volume_on))
            }
        }
        lockScreenBtn.setOnClickListener {
            lockCounter++
            if (lockCounter % 2 != 0) {
                FirebaseAnalytics.getInstance(this@PlayVideoActivity)
                    .logEvent("video_lock_screen", Bundle())
                Log.e("ccccc", "onPageSelected: " + "video_lock_screen")
                Log.d("zzzzz", "video_lock_screen")

                // SCREEN_ORIENTATION_LOCKED holds whatever orientation the screen has at this
                // moment.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
                lockScreenBtn.setImageDrawable(getDrawable(R.drawable.ic_lock_screen))
            } else {
                if (lockCounter % 2 == 0) {
                    FirebaseAnalytics.getInstance(this@PlayVideoActivity)
                        .logEvent("video_unlock_screen", Bundle())
                    Log.e("ccccc", "onPageSelected: " + "video_unlock_screen")
                    Log.d("zzzzz", "video_unlock_screen")

                    // Unlocking only swaps the icon; requestedOrientation stays LOCKED until the
                    // rotate button next sets landscape or portrait.
                    lockScreenBtn.setImageDrawable(getDrawable(R.drawable.ic_unlock_screen))
                }
            }
        }
        imgPlayList.setOnClickListener {
            FirebaseAnalytics.getInstance(this@PlayVideoActivity)
                .logEvent("video_view_queue", Bundle())
            Log.e("ccccc", "onPageSelected: " + "video_view_queue")
            Log.d("zzzzz", "video_view_queue")

            FirebaseAnalytics.getInstance(this@PlayVideoActivity).logEvent("video_queue_click", Bundle())
            Log.e("ccccc", "onPageSelected: " + "video_queue_click")
            Log.d("zzzzz", "video_queue_click")
            // A new sheet is built on each tap. Its onNext callback jumps the player to the chosen
            // index at its default position and then dismisses the sheet through this field, which
            // is assigned before show is called.
            bottomSheetQueue = PlayListSheet(this, listVideo, this, object :
                PlaylistClickListener.RepeatModeCallback(PlaylistClickListener(this)) {
                override fun onNext(position: Int) {
                    Log.d("AAA", "currentIndex1 before: ${player.currentWindowIndex}")
                    player.seekToDefaultPosition(position)
                    Log.d("AAA", "currentIndex1 after: ${player.currentWindowIndex}")
                    bottomSheetQueue.dismiss()
                }
            },currentVideo)
            bottomSheetQueue.show(
                supportFragmentManager,
                "bottomSheetPlaylist"
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Only playWhenReady is cleared, so the player keeps its queue and position while paused.
        player.setPlayWhenReady(false)
        player.playbackState
    }

    override fun onDestroy() {
        super.onDestroy()
        player.stop()
        // After release the player cannot be used again; playListMode is then reset to 1 in the
        // shared LocaleHelper.
        player.release()
        LocaleHelper.playListMode = 1
    }

    override fun onBackPressed() {
        // Elapsed milliseconds are split into hours, minutes and seconds; for example, 3,725,000
        // ms gives 3725 s, which is logged as "1h2m5s".
        val dTime = System.currentTimeMillis() - time
        val totalSeconds = dTime / 1000
        val seconds: Long = totalSeconds % 60
        val minutes: Long = totalSeconds / 60 % 60
        val hours: Long = totalSeconds / 3600
        val duration = hours.toString()+"h"+minutes.toString()+"m"+seconds.toString()+"s"
        val params = Bundle()
        params.putString("finished_play_video_time", duration)
        val analytics = FirebaseAnalytics.getInstance(this)
        analytics.logEvent("finished_video_play_time", params)
        Log.e("ccccc", "onPageSelected: " + "finished_video_play_time "+"finished_play_video_time "+duration)
        Log.d("zzzzz", "finished_video_play_time: " + duration)
        // When the activity was launched with ACTION_FINISH_FRAGMENT, back opens MainActivity and
        // finishes this activity; otherwise the default back behaviour runs.
        if (typeVideo == AppUtils.ACTION_FINISH_FRAGMENT) {
            startActivity(Intent(this@PlayVideoActivity, MainActivity::class.java))
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /** The playlist sheet reaches the player through it. */
    class PlaylistClickListener(@JvmField val activity: PlayVideoActivity) {
        /**
         * The anonymous subclass in the playlist click handler supplies onNext, and clickListener
         * gives it the activity.
         */
        abstract class RepeatModeCallback(@JvmField val clickListener: PlaylistClickListener) : PlayListSheet.ModeCallback
    }
}
