package app.browser

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.ui.AppPrefs
import app.ads.ui.AppUtils
import app.ads.ui.InterstitialLogCallback
import app.ads.ui.InterstitialManager
import app.ads.ui.LocaleHelper
import app.media.list.PublicVideosAdapter
import com.amazic.ads.service.AdmobApi
import com.google.firebase.analytics.FirebaseAnalytics
import com.video.downloader.allvideodownloader.manager.R
import com.video.downloader.allvideodownloader.manager.activity.SetPinActivity
import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase
import util.empty.FormatUtils
import app.callback.DeleteCallback
import model.VideoItem
import app.dialog.LockVideoDialog
import java.io.File

class FinishedFragment : Fragment() {

    private lateinit var privateFolderIcon: ImageView

    private lateinit var sortIcon: ImageView
    private lateinit var searchField: EditText
    private lateinit var videoList: RecyclerView
    private lateinit var selectModeIcon: ImageView
    private var selectMode = false
    private lateinit var privateHeader: RelativeLayout
    private lateinit var selectHeader: RelativeLayout

    private lateinit var selectAllIcon: ImageView
    private lateinit var deleteIcon: ImageView
    private lateinit var selectedCountText: TextView
    private lateinit var selectedSizeText: TextView
    private lateinit var closeSelectIcon: ImageView
    private lateinit var searchHeader: RelativeLayout
    private lateinit var selectAllHeader: RelativeLayout
    private lateinit var lockIcon: ImageView
    @JvmField val selectedUris = ArrayList<Uri>()
    @JvmField val interstitialManager = InterstitialManager()

    companion object {
        @JvmField var videos: ArrayList<VideoItem> = ArrayList()

        @JvmField var adapter: PublicVideosAdapter? = null

        // Asks the user to confirm deleting the given media items (Android 11 and later)
         @JvmStatic fun requestDelete(finishedFragment: FinishedFragment, urisToDelete: ArrayList<Uri>) {
             // Only runs on Android 11 (API 30) and later; on older versions this does nothing and
             // nothing is deleted.
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                 val pi = MediaStore.createDeleteRequest(
                     finishedFragment.context!!.contentResolver,
                     urisToDelete
                 )
                 try {
                     // Started from the activity, not the fragment, so the user's answer comes
                     // back to the activity's result callback under request code 1111.
                     finishedFragment.requireActivity()
                         .startIntentSenderForResult(
                             pi.intentSender,
                             1111,
                             null,
                             0,
                             0,
                             Intent.FLAG_ACTIVITY_CLEAR_TOP
                         )
                 } catch (ignored: IntentSender.SendIntentException) {
                     // If the system request cannot be launched, the error is only printed and the
                     // items stay in place.
                     ignored.printStackTrace()
                 }
             }
         }

        // Finds the media store row whose file path exactly equals filePath. Returns 0 when
        // nothing matches or the query returns null, and the last row's ID when several match.
        @JvmStatic fun queryMediaId(context: Context, filePath: String): Long {
            var id: Long = 0
            val cr: ContentResolver = context.getContentResolver()
            val uri = MediaStore.Files.getContentUri("external")
            val selection = MediaStore.Files.FileColumns.DATA + "=?"
            val selectionArgs = arrayOf(filePath)
            val query = cr.query(uri, arrayOf(MediaStore.Files.FileColumns._ID), selection, selectionArgs, null)
            if (query != null) {
                while (query.moveToNext()) {
                    id = query.getString(query.getColumnIndex(MediaStore.Files.FileColumns._ID)).toLong()
                }
                query.close()
            }
            return id
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_finished, container, false)

        privateFolderIcon = view.findViewById(R.id.iv_folder_private)
        sortIcon = view.findViewById(R.id.iv_sort)
        searchField = view.findViewById(R.id.et_search_video)
        videoList = view.findViewById(R.id.rv_video_download)
        val emptyLayout = view.findViewById<LinearLayout>(R.id.ll_no_video_public)
        selectModeIcon = view.findViewById(R.id.iv_select_all_video)
        selectAllIcon = view.findViewById(R.id.iv_select_all)
        privateHeader = view.findViewById(R.id.rl_header_private)
        selectHeader = view.findViewById(R.id.rl_header_select_video)
        selectAllHeader = view.findViewById(R.id.rl_select_all)
        deleteIcon = view.findViewById(R.id.iv_delete)
        selectedCountText = view.findViewById(R.id.tv_number_select)
        selectedSizeText = view.findViewById(R.id.tv_sum_capacity_select)
        closeSelectIcon = view.findViewById(R.id.iv_close_select)
        searchHeader = view.findViewById(R.id.rl_search)
        lockIcon = view.findViewById(R.id.iv_lock_private)

        // The list lives in the companion object, so every instance of this fragment shares it and
        // the adapter.
        videos = AppDatabase.getInstance(context).getVideoPublicDao().selectedVideos as ArrayList<VideoItem>

        // An empty list still shows one placeholder item
        if (videos.size == 0) {
            // The placeholder keeps the list from ever being empty. That is why the later empty
            // checks ask the database instead of checking videos.size.
            videos.add(VideoItem(AppUtils.SAMPLE_NAME, AppUtils.SAMPLE_VIDEO_URL,"0", "0", 0, "", false))

        }
        // Sorted before the adapter is built so the first drawn order already follows the saved
        // sort preference.
        sortVideos(videos)

        adapter = PublicVideosAdapter(context,videos , VideoClickListener(this))

        // A span count of 1 gives a single-column list.
        videoList.layoutManager = GridLayoutManager(context, 1)
        videoList.adapter = adapter

        searchField.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (MotionEvent.ACTION_UP == event.action) {
                    requireContext()?.also {
                        FirebaseAnalytics.getInstance(it).logEvent("finished_search_video", Bundle()) }
                    Log.e("ccccc", "onPageSelected: " + "finished_search_video")
                }
                return false
            }
        })
        searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Checked against the database because the in-memory list always holds at least
                // the placeholder.
                if (AppDatabase.getInstance(context).getVideoPublicDao().selectedVideos.size > 0) {
                    val filter = adapter!!.filter
                    filter.filter(s.toString().trim())
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        selectModeIcon.setOnClickListener {

            if (AppDatabase.getInstance(context).getVideoPublicDao().selectedVideos
                    .size > 0
            ) {

                privateHeader.visibility = View.GONE
                selectHeader.visibility = View.VISIBLE
                selectAllHeader.visibility = View.VISIBLE
                searchHeader.visibility = View.GONE
                adapter!!.selectionMode = true
                adapter!!.notifyDataSetChanged()

            } else {
                Toast.makeText(context, context!!.resources.getString(R.string.empty_video_list), Toast.LENGTH_SHORT)
                    .show()
            }

        }

        sortIcon.setOnClickListener(SortClickListener(this, 0))

        privateFolderIcon.setOnClickListener {
            requireContext()?.also {
                FirebaseAnalytics.getInstance(it).logEvent("finished_open_private_folder", Bundle()) }
            Log.e("ccccc", "onPageSelected: " + "finished_open_private_folder")
            Log.d("zzzzz", "finished_open_private_folder")
            val intent = Intent(context, SetPinActivity::class.java)
            intent.putExtra("modify_pin", "set pin")
            startActivity(intent)
        }


        closeSelectIcon.setOnClickListener {
            adapter!!.selectionMode = false
            adapter!!.notifyDataSetChanged()
            privateHeader.visibility = View.VISIBLE
            selectHeader.visibility = View.GONE
            selectAllHeader.visibility = View.GONE
            searchHeader.visibility = View.VISIBLE
        }

        selectAllIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Each tap flips between selecting and clearing every item the adapter currently
                // holds.
                selectMode = !selectMode

                if (selectMode) {
                    for (item in adapter!!.items) {
                        item.isSelect = true
                    }
                    adapter!!.notifyDataSetChanged()
                } else {
                    for (item in adapter!!.items) {
                        item.isSelect = false
                    }
                    adapter!!.notifyDataSetChanged()
                }
                updateSelectionInfo()
            }
        })

        deleteIcon.setOnClickListener(DeleteClickListener(this, 0))

        lockIcon.setOnClickListener {
            val deleteDialog = LockVideoDialog(activity, object : DeleteCallback {
                override fun onDelete() {
                    for (item in videos) {
                        if (item.isSelect) {
                            // Each selected item is flagged with 1 in the database instead of
                            // being removed from it.
                            AppDatabase.getInstance(context).getVideoPublicDao().updateSelectState(item.id, 1)
                        }
                    }
                    // Reloaded from the database so the flagged items drop out. The placeholder is
                    // added back if nothing is left, and the list is sorted before the adapter
                    // receives it.
                    videos=AppDatabase.getInstance(context).getVideoPublicDao().selectedVideos as ArrayList<VideoItem>

                    if (videos.size == 0) {
                        videos.add(VideoItem(AppUtils.SAMPLE_NAME, AppUtils.SAMPLE_VIDEO_URL,"0", "0", 0, "", false))

                    }
                    sortVideos(videos)
                    adapter!!.updateItems(videos)
                    updateSelectionInfo()
                    // Leaving selection mode and restoring the normal headers matches what the
                    // close icon does.
                    adapter!!.selectionMode = false
                    adapter!!.notifyDataSetChanged()
                    privateHeader.visibility = View.VISIBLE
                    selectHeader.visibility = View.GONE
                    selectAllHeader.visibility = View.GONE
                    searchHeader.visibility = View.VISIBLE

                }
            })
            deleteDialog.show()
        }

        updateSelectionInfo()

        return view
    }

    fun shareFile(file: File?) {
        if (file!!.exists()) {
            // The authority is the package name plus ".provider" and has to match a FileProvider
            // declared for this app. Nothing is shared when the file is missing.
            val uri: Uri = FileProvider.getUriForFile(context!!,activity!!.application.packageName+".provider",file)
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "video/*";
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...")
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Sharing File...")
            // The grant flags let the receiving app open the content URI without storage
            // permission of its own.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(Intent.createChooser(shareIntent, "Share File"))
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateSelectionInfo() {
        var selectedCount = 0
        var totalSize: Long = 0

        for (item in videos) {
            if (item.isSelect) {
                selectedCount++
                totalSize += item.capacity.toLong()
            }
        }

        // Shows "selected/total", for example "2/5". The total includes the placeholder when it is
        // the only item.
        selectedCountText.setText(selectedCount.toString() + "/" + videos.size)
        selectedSizeText.setText(FormatUtils.formatSize(totalSize) + " " + context!!.resources.getString(R.string.selected))
    }

    fun sortVideos(videos: ArrayList<VideoItem>) {
        // Sort order 0 puts the newest date first and 1 sorts by name A to Z. Any other value
        // sorts by size, largest first. The list is sorted in place.
        when (AppPrefs.getSortOrder(context)) {
            (0) -> videos.sortWith { o1: VideoItem, o2: VideoItem -> o2.timeSave.compareTo(o1.timeSave) }

            (1) -> videos.sortWith { o1: VideoItem, o2: VideoItem -> o1.title.compareTo(o2.title) }

            else -> videos.sortWith { o1: VideoItem, o2: VideoItem -> o2.capacity.toLong().compareTo(o1.capacity.toLong()) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The language is applied before super.onCreate, so it is already set when onCreateView
        // inflates the layout and reads strings.
        LocaleHelper.applyLanguage(context)
        super.onCreate(savedInstanceState)

        requireContext()?.also {
            FirebaseAnalytics.getInstance(it).logEvent("finished_view", Bundle()) }
        Log.e("ccccc", "onPageSelected: " + "finished_view")
        Log.d("zzzzz", "finished_view")

        AdmobApi.getInstance().loadInterAll(requireActivity(), InterstitialLogCallback())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared list also empties it for any other holder of the same list object.
        videos.clear()
    }

    override fun onResume() {
        super.onResume()
        // The adapter is only non-null after onCreateView has run, so this reload skips the very
        // first start. Later resumes pick up database changes made while the fragment was paused.
        if (videos != null && adapter != null) {
            videos = AppDatabase.getInstance(context).getVideoPublicDao().selectedVideos as ArrayList<VideoItem>

            if (videos.size == 0) {
                videos.add(VideoItem(AppUtils.SAMPLE_NAME, AppUtils.SAMPLE_VIDEO_URL,"0", "0", 0, "", false))
            }
            sortVideos(videos)
            adapter!!.updateItems(videos)
        }
    }
}
