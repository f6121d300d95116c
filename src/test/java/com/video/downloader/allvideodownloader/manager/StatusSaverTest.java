/*
 * Tests the status saver screens against files placed in the status folders under external
 * storage. place creates an empty file with a chosen modification time, and cell idles the looper,
 * lays out a StatusFragment's list and returns one row's thumbnail. The first test lists images
 * newest first, opens the image viewer, and deletes one selected item through action mode and its
 * confirm dialog. The second opens a video row in the business player and checks that the
 * toolbar's up arrow finishes the activity.
 */
package com.video.downloader.allvideodownloader.manager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.video.downloader.allvideodownloader.manager.StatusSaver.BaseDrawerActivity;
import com.video.downloader.allvideodownloader.manager.StatusSaver.BusinessWhatsappActivity;
import com.video.downloader.allvideodownloader.manager.StatusSaver.activities.BusinessVideoActivity;
import com.video.downloader.allvideodownloader.manager.StatusSaver.activities.ImageViewerActivity;
import com.video.downloader.allvideodownloader.manager.StatusSaver.fragments.ImageFragment;
import com.video.downloader.allvideodownloader.manager.StatusSaver.fragments.StatusFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;

import pager.StatusPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {

    /**
     * The modification time sets the listing order; for example 2_000_000 ms is later than
     * 1_000_000 ms, so b.png is expected before a.jpg.
     */
    private static File place(String folder, String name, long time) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        file.createNewFile();
        file.setLastModified(time);
        return file;
    }

    private static View cell(StatusFragment fragment, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = fragment.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 900, 900);
        // Measure and layout at 900 by 900 let the RecyclerView bind rows; without them
        // findViewHolderForAdapterPosition finds nothing.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ivThumbnail);
    }

    @Test
    public void whatsappImagesListOpenAndDeleteSelected() throws IOException {
        // Running AsyncTask work inline makes the folder scan finish on the calling thread rather
        // than on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File older = place("WhatsApp/Media/.Statuses", "a.jpg", 1_000_000L);
        File newer = place("WhatsApp/Media/.Statuses", "b.png", 2_000_000L);
        // A video in the same folder, which the image list must leave out; that leaves two items.
        place("WhatsApp/Media/.Statuses", "c.mp4", 3_000_000L);
        BaseDrawerActivity activity = Robolectric.buildActivity(BaseDrawerActivity.class).setup().get();
        assertEquals(activity.getString(R.string.whatsapp_statuses), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        ImageFragment fragment = ((StatusPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter()).imageFragment;
        shadowOf(Looper.getMainLooper()).idle();
        // items is static on ImageFragment, so its contents reflect the most recent scan.
        assertEquals(2, ImageFragment.items.size());
        assertEquals(newer.getAbsolutePath(), ImageFragment.items.get(0).path);

        // Row 0 is the newest image; tapping it opens the viewer with that file's path in myPath.
        cell(fragment, 0).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), viewer.getStringExtra("myPath"));

        // A long press starts action mode with row 1, a.jpg, selected. The delete action shows a
        // confirm dialog whose positive button removes only that file and ends action mode,
        // leaving actionMode null.
        cell(fragment, 1).performLongClick();
        fragment.onActionItemClicked(fragment.actionMode, new RoboMenuItem(R.id.action_delete_status));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(older.exists());
        assertTrue(newer.exists());
        assertEquals(1, ImageFragment.items.size());
        assertNull(fragment.actionMode);
    }

    @Test
    public void businessVideoCellOpensItsPlayer() throws IOException {
        // One image and one video; the video page lists only v.mp4, so row 0 is the video.
        place("WhatsApp Business/Media/.Statuses", "x.jpg", 1_000_000L);
        File video = place("WhatsApp Business/Media/.Statuses", "v.mp4", 2_000_000L);
        BusinessWhatsappActivity activity = Robolectric.buildActivity(BusinessWhatsappActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        StatusFragment fragment = ((BusinessWhatsappActivity.BusinessPagerAdapter) pager.getAdapter()).videoFragment;
        View thumb = cell(fragment, 0);
        assertEquals(1, fragment.items().size());
        ((View) thumb.getParent()).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusinessVideoActivity.class.getName(), intent.getComponent().getClassName());
        // The player is built from the captured intent, and its VideoView must hold the video's
        // file URI.
        BusinessVideoActivity player = Robolectric.buildActivity(BusinessVideoActivity.class, intent).setup().get();
        assertEquals(Uri.fromFile(video).toString(), shadowOf((VideoView) player.findViewById(R.id.vv_status)).getVideoURIString());

        // The toolbar's up arrow goes back, as the back key does.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The up arrow is found by type rather than by id, so the loop clicks each ImageButton
        // child of the toolbar.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
