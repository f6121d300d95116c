/*
 * Exercises the finished-downloads list and the video player over three real files recorded in
 * AppDatabase, with FakeMediaStore answering the platform's media queries. openFinishedTab writes
 * the files and rows before hosting FinishedFragment in a bare activity; click and clickDialog
 * press a view and drain the main looper so posted work is done before each assertion. The tests
 * cover sorting, search, selection, delete and lock; rename from a row menu; playing a row in a
 * queue with the player controls and playlist sheet; and a delete the provider refuses until
 * allowed. Consent results come back to MainActivity under request codes 1111, 1112 and 1003.
 */
package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.video.downloader.allvideodownloader.manager.MainActivity;
import com.video.downloader.allvideodownloader.manager.MainSettingsTest;
import com.video.downloader.allvideodownloader.manager.R;
import com.video.downloader.allvideodownloader.manager.activity.PlayVideoActivity;
import com.video.downloader.allvideodownloader.manager.activity.SetPinActivity;
import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.ads.ui.AppUtils;
import app.download.PlayListSheet;
import app.media.list.VideoFilter;
import app.storage.StoragePaths;
import model.VideoItem;
import util.MediaRenameState;

@RunWith(RobolectricTestRunner.class)
public class FinishedPlayerTest {
    private FragmentActivity activity;
    /**
     * The window's root view, so ids in the fragment and in its header can all be found from it.
     */
    private View root;

    @Before
    public void freshDatabase() {
        // Nulled before each test so getInstance opens a new database instead of reusing one
        // holding an earlier test's rows.
        AppDatabase.INSTANCE = null;
    }

    /** Three downloaded videos: "cat" 9 bytes (newest), "dog" 10 bytes, "bee" 100 bytes (oldest). */
    private void openFinishedTab() throws Exception {
        // The rows must exist before FinishedFragment is created, since it reads them as it
        // starts.
        downloadVideos();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FinishedFragment()).commitNow();
        root = activity.findViewById(R.id.rv_video_download).getRootView();
        // Lets the list load that the fragment posted run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void downloadVideos() throws Exception {
        // Installed first so that media lookups made while files are handled reach FakeMediaStore.
        FakeMediaStore.install();
        app.ads.AdTimer.startTime = 0L; // set by the splash screen at start
        File dir = new File(StoragePaths.videoDir);
        // On a device the public Download folder is inside external storage; Robolectric keeps them apart.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(new File(StoragePaths.rootDir).getParentFile().getParentFile().toPath());
        dir.mkdirs();
        // Name, byte count, date. As text, 9 would sort above 10 and 100, so the expected bee,
        // dog, cat order under size sort holds only if sizes compare as numbers.
        String[][] rows = {{"cat", "9", "2026-01-03 10:00:00"}, {"dog", "10", "2026-01-02 10:00:00"}, {"bee", "100", "2026-01-01 10:00:00"}};
        for (String[] row : rows) {
            File file = new File(dir, row[0] + ".mp4");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Writes exactly that many zero bytes, so the file length equals the size column.
                out.write(new byte[Integer.parseInt(row[1])]);
            }
            AppDatabase.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).getVideoPublicDao()
                    .insertVideo(new VideoItem(row[0], file.getPath(), row[1], row[2], 0, "", false));
        }
    }

    private List<String> titles() {
        List<String> titles = new java.util.ArrayList<>();
        // Reads the static adapter, so it reflects the last FinishedFragment created.
        for (VideoItem item : FinishedFragment.adapter.items) titles.add(item.title);
        return titles;
    }

    private void click(int id) {
        root.findViewById(id).performClick();
        // Idling after each click puts dialogs, list updates and started activities in place
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void clickDialog(int id) {
        // Works on the most recent dialog only, so a call must follow the click that opened it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void finishedListSortsSearchesSelectsLocksAndDeletes() throws Exception {
        openFinishedTab();
        assertEquals(List.of("cat", "dog", "bee"), titles());
        click(R.id.iv_folder_private);
        Intent pin = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetPinActivity.class.getName(), pin.getComponent().getClassName());
        // The private folder button, with no PIN stored, sends the user to set one.
        assertEquals("set pin", pin.getStringExtra("modify_pin"));

        // Sort by size: compared as numbers, largest first; the choice is saved as 2.
        click(R.id.iv_sort);
        clickDialog(R.id.rl_size);
        clickDialog(R.id.tv_ok);
        assertEquals(2, activity.getSharedPreferences("SortVideo", 0).getInt("sortBy", -1));
        assertEquals(List.of("bee", "dog", "cat"), titles());
        click(R.id.iv_sort);
        // Name order, A to Z: bee, cat, dog.
        clickDialog(R.id.rl_file_name);
        clickDialog(R.id.tv_ok);
        assertEquals(List.of("bee", "cat", "dog"), titles());

        // Search filters the list; the filtering itself (on a worker thread) leaves the shown list alone.
        ((VideoFilter) FinishedFragment.adapter.getFilter()).performFiltering("do");
        // performFiltering alone only computes a result; the shown list changes when the text
        // change runs the filter and publishes it on the main thread.
        assertEquals(List.of("bee", "cat", "dog"), titles());
        ((EditText) root.findViewById(R.id.et_search_video)).setText("do");
        shadowOf(Looper.getMainLooper()).idle();
        // do matches dog alone.
        assertEquals(List.of("dog"), titles());
        ((EditText) root.findViewById(R.id.et_search_video)).setText("");
        // Empty text restores all three before selecting.
        shadowOf(Looper.getMainLooper()).idle();

        // Select mode, select all, and the "n/total, size" info.
        click(R.id.iv_select_all_video);
        // Enters select mode, then selects all; the header reads selected over total.
        click(R.id.iv_select_all);
        RecyclerView list = root.findViewById(R.id.rv_video_download);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertEquals("3/3", ((android.widget.TextView) root.findViewById(R.id.tv_number_select)).getText().toString());

        // Delete asks the platform for consent (1111) after noting the files to remove.
        click(R.id.iv_delete);
        // Delete sends a consent request coded 1111 and keeps a path in
        // MediaRenameState.deletePath for when the result returns.
        assertEquals(1111, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        assertTrue(MediaRenameState.deletePath.endsWith(".mp4"));

        // Lock moves the selected videos to the private folder: the public list keeps only the sample.
        click(R.id.iv_lock_private);
        // Confirming moves all three into the private folder; the public list then shows only the
        // AppUtils.SAMPLE_NAME row.
        clickDialog(R.id.tv_ok);
        assertEquals(3, AppDatabase.getInstance(activity).getVideoPublicDao().getPrivateVideos().size());
        assertEquals(List.of(AppUtils.SAMPLE_NAME), titles());
    }

    @Test
    public void rowMenuRenamesAndRowTapPlaysInTheQueue() throws Exception {
        openFinishedTab();
        RecyclerView list = root.findViewById(R.id.rv_video_download);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);

        // Rename through the row menu: the platform is asked for write access (1112) for the new name.
        // A subfolder (a name with no dot) in the download folder does not stop the dialog.
        new File(StoragePaths.videoDir, "parts").mkdirs();
        // Row 1 is dog in date order.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_more_video_public).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_rename));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_rename)).setText("cat");
        // cat is already taken, so OK keeps the dialog open.
        clickDialog(R.id.tv_ok);
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_rename)).setText("my dog");
        // A free name closes it, records the new path with the old .mp4 extension, and asks for
        // write access with code 1112.
        clickDialog(R.id.tv_ok);
        assertFalse(dialog.isShowing());
        assertEquals(new File(StoragePaths.videoDir, "my dog.mp4").getPath(), MediaRenameState.newPath);
        assertEquals(1112, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        // Removed so the folder does not remain in the download directory after this step.
        new File(StoragePaths.videoDir, "parts").delete();

        // Tapping a row plays it in the queue of the list, through the interstitial gate.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The interstitial gate posts its work, so the player starts only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<PlayVideoActivity> controller = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup();
        PlayVideoActivity player = controller.get();
        // The whole list becomes the queue, three items, starting at the tapped index 1.
        assertEquals(1, player.player.getCurrentWindowIndex());
        assertEquals(3, player.player.getMediaItemCount());

        player.findViewById(R.id.btn_mute).performClick();
        assertEquals(0f, player.player.getVolume(), 0f);
        // Auto-rotate asks for landscape; lock then fixes the orientation.
        player.findViewById(R.id.btn_auto_rotate).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        player.findViewById(R.id.btn_lock_screen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, player.getRequestedOrientation());
        player.findViewById(R.id.iv_share).performClick();
        Intent share = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // A file path is shared as a content Uri; substring(0, 7) of it is content.
        assertEquals("content", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM).toString().substring(0, 7));
        // A video passed as a content address is shared as that address.
        PlayVideoActivity fromProvider = Robolectric.buildActivity(PlayVideoActivity.class, new Intent(intent).putExtra("uriPath", "content://com.example.files/v/1")).setup().get();
        // When the intent carries uriPath, that address is shared unchanged.
        fromProvider.findViewById(R.id.iv_share).performClick();
        share = shadowOf(fromProvider).getNextStartedActivity();
        assertEquals("content://com.example.files/v/1", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // The playlist sheet: the current item is marked, the mode cycles, picking an item plays it.
        player.findViewById(R.id.img_play_list).performClick();
        // The sheet is shown through a transaction, so it is findable by tag only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        PlayListSheet sheet = (PlayListSheet) player.getSupportFragmentManager().findFragmentByTag("bottomSheetPlaylist");
        assertTrue(sheet.items.get(1).isSelect);
        // Each tap of the mode icon steps repeat one, then shuffle, then repeat all with shuffle
        // off.
        sheet.modeIcon.performClick();
        assertEquals(Player.REPEAT_MODE_ONE, player.player.getRepeatMode());
        sheet.modeIcon.performClick();
        assertTrue(player.player.getShuffleModeEnabled());
        sheet.modeIcon.performClick();
        assertEquals(Player.REPEAT_MODE_ALL, player.player.getRepeatMode());
        assertFalse(player.player.getShuffleModeEnabled());
        sheet.recyclerView.measure(0, 0);
        sheet.recyclerView.layout(0, 0, 1000, 3000);
        // Picking row 2 plays bee, the oldest of the three.
        sheet.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, player.player.getCurrentWindowIndex());
        assertEquals("bee", player.currentVideo.title);
        // Re-created while the sheet shows, as on a rotation: the player comes back, the sheet closes.
        player = controller.recreate().get();
        assertEquals(null, player.getSupportFragmentManager().findFragmentByTag("bottomSheetPlaylist"));

        // Back from a finished-list video returns to the main screen.
        player.onBackPressed();
        // Back from a video opened from the finished list starts MainActivity.
        assertEquals("com.video.downloader.allvideodownloader.manager.MainActivity", shadowOf(player).getNextStartedActivity().getComponent().getClassName());

        // Write access granted (1112): MainActivity stores the new name and path, and the list shows them.
        shadowOf(Robolectric.buildActivity(MainActivity.class).get()).callOnActivityResult(1112, Activity.RESULT_OK, null);
        // MainActivity applies the stored rename: dog becomes my dog, keeping its place, with
        // MediaRenameState.newPath as its link.
        assertEquals(List.of("cat", "my dog", "bee"), titles());
        assertEquals(MediaRenameState.newPath, FinishedFragment.adapter.items.get(1).linkUrl);
    }

    @Test
    public void deleteThatTheMediaStoreRefusesEndsOnceTheUserAllowsIt() throws Exception {
        downloadVideos();
        // Runs the flow inside MainActivity, whose window holds the finished list the lookups
        // below use.
        MainActivity main = MainSettingsTest.start(1);
        root = main.findViewById(R.id.rv_video_download).getRootView();
        click(R.id.iv_select_all_video);
        // One of three ticked and deleted: the header counts the list that is left.
        RecyclerView list = root.findViewById(R.id.rv_video_download);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        ((android.widget.CheckBox) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox)).setChecked(true);
        click(R.id.iv_delete);
        // OK for 1111 deletes the ticked row, leaving two; the header reads 0/2 because nothing
        // stays selected.
        shadowOf(main).callOnActivityResult(1111, Activity.RESULT_OK, null);
        assertEquals("0/2", ((android.widget.TextView) root.findViewById(R.id.tv_number_select)).getText().toString());
        click(R.id.iv_select_all);
        click(R.id.iv_delete);
        // refuse makes the next provider delete throw a RecoverableSecurityException, which the
        // screen answers with a new consent request coded 1003.
        FakeMediaStore.refuse = true;
        shadowOf(main).callOnActivityResult(1111, Activity.RESULT_OK, null);
        assertEquals(1003, shadowOf(main).getLastIntentSenderRequest().requestCode);
        // Allowing it completes the deletes; only the sample row remains.
        shadowOf(main).callOnActivityResult(1003, Activity.RESULT_OK, null);
        assertEquals(List.of(AppUtils.SAMPLE_NAME), titles());
    }
}
