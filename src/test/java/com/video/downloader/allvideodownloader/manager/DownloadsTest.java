/*
 * Exercises the downloads screen under Robolectric. The test seeds the videos and images folders
 * with empty files and turns the audios folder into a plain file. It then builds and re-creates
 * DownloadsActivity and reads each pager page through page(), which selects the tab, drains the
 * main looper and lays out that page's RecyclerView so its rows exist. On the images page it opens
 * one row's popup menu, checks that sharing hands out a content URI inside a chooser, and checks
 * that a confirmed delete removes the file from disk and from the adapter's list.
 */
package com.video.downloader.allvideodownloader.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;

import app.browser.VideoListFragment;
import app.media.list.DownloadsAdapter;
import app.storage.StoragePaths;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /**
     * Switches the pager without animation and idles the main looper so the page's fragment gets
     * attached. It then finds the fragment by the tag it was added under, "f" followed by the
     * position, and measures and lays out its list at 1000 by 1000. Without that layout pass,
     * findViewHolderForAdapterPosition would find no rows.
     */
    private RecyclerView page(DownloadsActivity activity, int position) {
        activity.viewPager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ((VideoListFragment) activity.getSupportFragmentManager().findFragmentByTag("f" + position)).videoList;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    @Test
    public void imagesPageListsSharesAndDeletesItsFiles() throws Exception {
        // The host keeps public folders apart from the external storage root; join them as a device does.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // Each folder is emptied before seeding; otherwise files left by earlier tests would raise
        // the item counts checked below.
        for (String dir : new String[]{StoragePaths.videosPath, StoragePaths.imagesPath}) {
            // Other tests of this run write into the same folders.
            File[] old = new File(dir).listFiles();
            // listFiles gives null when the folder does not exist yet, so the loop then runs over
            // an empty array and deletes nothing.
            for (File file : old == null ? new File[0] : old) file.delete();
            new File(dir).mkdirs();
        }
        // Three empty files: one video, and two images of which a.jpg is kept and b.jpg is deleted
        // later.
        File video = new File(StoragePaths.videosPath, "v.mp4"), kept = new File(StoragePaths.imagesPath, "a.jpg"), gone = new File(StoragePaths.imagesPath, "b.jpg");
        // createNewFile returns false for a file that already exists, so this also confirms the
        // cleanup above worked.
        assertTrue(video.createNewFile() && kept.createNewFile() && gone.createNewFile());
        // A folder that can't be listed (a plain file in its place) leaves its page blank.
        new File(StoragePaths.audiosPath).delete();
        new File(StoragePaths.audiosPath).createNewFile();
        ActivityController<DownloadsActivity> controller = Robolectric.buildActivity(DownloadsActivity.class).setup();
        // Re-created, as after a rotation: each page comes back with its own folder.
        controller.recreate();
        DownloadsActivity activity = controller.get();
        // Tab 2 is the images page; page 0 lists the videos folder and page 1 the audios folder.
        assertEquals("Images", activity.tabLayout.getTabAt(2).getText().toString());
        assertEquals(1, page(activity, 0).getAdapter().getItemCount());
        // Because the audios path is a plain file, its page gets no adapter at all rather than an
        // empty one.
        assertEquals(null, page(activity, 1).getAdapter());
        // Removing the plain file lets later tests create the audios folder again.
        new File(StoragePaths.audiosPath).delete();
        RecyclerView images = page(activity, 2);
        DownloadsAdapter adapter = (DownloadsAdapter) images.getAdapter();
        assertEquals(2, adapter.getItemCount());

        // The row is found by b.jpg's index in the adapter's file list, so the test picks the
        // right row whatever order the adapter holds the files in.
        images.findViewHolderForAdapterPosition(adapter.files.indexOf(gone)).itemView.findViewById(R.id.download_menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calling the popup's listener directly skips showing the menu; the share item must start
        // a chooser whose wrapped intent carries the file as EXTRA_STREAM.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.download_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());

        // The same popup is reused for delete, which asks for confirmation; only the positive
        // button removes the file.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.download_delete));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs anything the confirm click posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(gone.exists());
        // One image is left, and it is the kept file.
        assertEquals(1, adapter.getItemCount());
        assertEquals(kept, adapter.files.get(0));
    }
}
