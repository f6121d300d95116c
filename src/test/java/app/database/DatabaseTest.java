/*
 * Round-trips rows through the DAOs of AppDatabase: bookmarks and history, the tab table with its
 * selection and incognito flag, and the split of downloaded videos into public and private. Each
 * test uses the database got at construction, and close shuts it and nulls the static INSTANCE so
 * the next test gets a new one.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.database.dao.NewTabDao;
import app.database.dao.VideoDao;
import model.Bookmark;
import model.HistoryItem;
import model.TabItem;
import model.VideoItem;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private final AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());

    @After
    public void close() {
        db.close();
        AppDatabase.INSTANCE = null;
    }

    @Test
    public void bookmarksAndHistoryRoundTrip() {
        db.getBookmarkDao().insert(new Bookmark("T", "https://a", "p"));
        db.getBookmarkDao().insert(new Bookmark("U", "https://b", null));
        // Deleting by URL leaves only the second bookmark, whose null photo stays null.
        db.getBookmarkDao().deleteByLinkUrl("https://a");
        ArrayList<Bookmark> marks = db.getBookmarkDao().getAll();
        assertEquals(1, marks.size());
        assertEquals("https://b", marks.get(0).linkUrl);
        assertNull(marks.get(0).photo);

        // getLatest on an empty table gives null.
        assertNull(db.getHistoryDao().getLatest());
        db.getHistoryDao().insert(new HistoryItem("A", "https://a", ""));
        db.getHistoryDao().insert(new HistoryItem("B", "https://b", ""));
        // The latest row is the last inserted, B; its photo is then set by id and read back.
        HistoryItem latest = db.getHistoryDao().getLatest();
        db.getHistoryDao().updatePhotoById(latest.id, "icon");
        assertEquals("B", latest.title);
        assertEquals("icon", db.getHistoryDao().getLatest().photo);
        db.getHistoryDao().deleteAll();
        assertEquals(0, db.getHistoryDao().getAll().size());
    }

    @Test
    public void switchingTabsKeepsBothAndDeleteSelectedRemovesOne() {
        NewTabDao tabs = db.getTabDao();
        tabs.insert(new TabItem("one", "", "https://a", 1, 0));
        tabs.insert(new TabItem("two", "", "https://b", 0, 1));
        ArrayList<TabItem> all = tabs.getAll();
        tabs.clearSelection();
        // After clearSelection, selecting by id leaves the second tab as the only selected row, so
        // the update and getSelectedIncognito act on it alone.
        tabs.selectById(all.get(1).id);
        tabs.updateSelectedLinkAndTitle("https://c", "three");
        all = tabs.getAll();
        assertEquals(2, tabs.getCount());
        assertEquals(0, all.get(0).selectTab);
        assertEquals("https://c", all.get(1).linkUrl);
        assertEquals(1, tabs.getSelectedIncognito());
        // Removes just the selected second tab, so only one remains.
        tabs.deleteSelected();
        all = tabs.getAll();
        assertEquals(1, all.size());
        assertEquals("one", all.get(0).title);
    }

    @Test
    public void privateFolderQueriesSplitRows() {
        VideoDao videos = db.getVideoPublicDao();
        videos.insertVideo(new VideoItem("v1", "/d/v1.mp4", "10", "1", 0, "https://s", Boolean.FALSE));
        // isSelect is given as FALSE and as null; the null on this row survives the round trip.
        videos.insertVideo(new VideoItem("v2", "/d/v2.mp4", "20", "2", 0, "https://s", null));
        // Index 1 of getAllVideos is v2 here.
        int id = ((VideoItem) videos.getAllVideos().get(1)).id;
        // Flag 1 moves the row into the private query; the title and link updates by id show there
        // too.
        videos.updatePrivateFolder(id, 1);
        videos.updateVideoTitle(id, "renamed");
        videos.updateVideoLink(id, "/d/renamed.mp4");
        ArrayList<VideoItem> locked = videos.getPrivateVideos();
        assertEquals(1, videos.getPublicVideos().size());
        assertEquals(1, locked.size());
        assertEquals("renamed", locked.get(0).title);
        assertEquals("/d/renamed.mp4", locked.get(0).linkUrl);
        assertNull(locked.get(0).isSelect);
        // After deleting by id, one row remains.
        videos.deleteVideoById(id);
        assertEquals(1, videos.getAllVideos().size());
    }
}
