/*
 * Drives a BrowserTab fragment hosted in a bare FragmentActivity, faking page loads by calling the
 * shadow WebView's client and the tab's chrome client directly. open builds the host and attaches
 * the tab at once, and load plays the started, titled, finished sequence a real load reports. The
 * tests cover searching, recent items, history, bookmarks, media found in requests and page HTML,
 * handing a stream to the download service, and the tab list screen. The tests share one
 * AppDatabase along with the static recentItems and FoundMedia stores, and reset empties all three
 * after each test.
 */
package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import app.media.FoundMedia;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.video.downloader.allvideodownloader.manager.R;
import com.video.downloader.allvideodownloader.manager.m3u8DownloaderService;
import com.video.downloader.allvideodownloader.manager.activity.NewTabActivity;
import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.ads.ui.AppUtils;
import app.sheet.MediaSheetFragment;
import model.HistoryItem;
import model.TabItem;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    /**
     * Closed in reset after each test, which also nulls the static INSTANCE slot.
     */
    final AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());

    @After
    public void reset() {
        // Static state outlives a test within one JVM, so the shared lists are emptied here as
        // well as the database being closed.
        db.close();
        AppDatabase.INSTANCE = null;
        AppUtils.recentItems.clear();
        FoundMedia.INSTANCE.clear();
    }

    /** A browser tab in a plain activity, as MainActivity hosts it. */
    /** The host of the last tab that open made. */
    public static ActivityController<FragmentActivity> host;

    /**
     * Each call replaces host, so only the activity behind the last opened tab stays reachable.
     */
    public static BrowserTab open(String url) {
        host = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set before setup because Material widgets in the tab's layout fail to
        // inflate without a MaterialComponents theme.
        host.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        FragmentActivity activity = host.setup().get();
        BrowserTab tab = BrowserTab.newInstance(url);
        // commitNow attaches the fragment before returning, so webView and the other views exist
        // when the caller uses the tab.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    /** The page the WebView reports back: started, titled, finished. */
    static void load(BrowserTab tab, String title) {
        // Reports the URL the shadow last loaded, so load must follow an open or loadUrl that
        // navigated.
        ShadowWebView web = shadowOf(tab.webView);
        web.getWebViewClient().onPageStarted(tab.webView, web.getLastLoadedUrl(), null);
        tab.webView.getWebChromeClient().onReceivedTitle(tab.webView, title);
        web.getWebViewClient().onPageFinished(tab.webView, web.getLastLoadedUrl());
    }

    @Test
    public void pagesLoadSearchAndAreRecorded() {
        // Stores the search prefix the tab reads, so typed words become that prefix followed by
        // the query with spaces encoded as plus signs.
        RuntimeEnvironment.getApplication().getSharedPreferences("KeySearchEngine", 0).edit()
                .putString("keySearch", "https://search.test/?q=").commit();
        // With no URL the tab loads the index page string resource.
        BrowserTab tab = open(null);
        String start = tab.getString(R.string.index_page);
        assertEquals(start, shadowOf(tab.webView).getLastLoadedUrl());
        load(tab, "index.html");
        // Advances the main looper so work the load posted with a delay runs before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

        tab.searchText.setText("funny cats");
        // Enter submits the box: funny cats becomes the prefix followed by funny+cats.
        tab.searchText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("https://search.test/?q=funny+cats", shadowOf(tab.webView).getLastLoadedUrl());

        tab.searchText.setText("127.0.0.1/page");
        tab.getView().findViewById(R.id.iv_search).performClick();
        String page = "https://127.0.0.1/page";
        assertEquals(page, shadowOf(tab.webView).getLastLoadedUrl());
        shadowOf(tab.webView).getWebViewClient().onPageStarted(tab.webView, page, null);
        // The bar shows once a page starts; a second later it stands strictly between 0 and 100.
        assertEquals(View.VISIBLE, tab.progressBar.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(tab.progressBar.getProgress() > 0 && tab.progressBar.getProgress() < 100);
        Bitmap icon = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // An icon arrives both before and after the page finishes; the history row must end up
        // holding the same favicon string as the tab.
        tab.webView.getWebChromeClient().onReceivedIcon(tab.webView, icon);
        load(tab, "Page");
        tab.webView.getWebChromeClient().onReceivedIcon(tab.webView, icon);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, tab.progressBar.getVisibility());

        // Both loads entered recentItems, the index first and the page last, yet history holds one
        // row, for the page.
        assertEquals(start, AppUtils.recentItems.get(0));
        assertEquals(page, AppUtils.recentItems.get(AppUtils.recentItems.size() - 1));
        ArrayList<HistoryItem> history = db.getHistoryDao().getAll();
        assertEquals(1, history.size());
        assertEquals(page, history.get(0).linkUrl);
        assertEquals(tab.favicon, history.get(0).photo);
        assertTrue(!tab.favicon.isEmpty());
        // The database tab row follows the current page.
        TabItem row = (TabItem) db.getTabDao().getAll().get(0);
        assertEquals(page, row.linkUrl);

        BrowserTab next = open(null);
        // A second tab's search box offers the recent page as its first suggestion, and choosing
        // it through the item listener loads it.
        assertEquals(page, next.searchText.getAdapter().getItem(0));
        next.searchText.setText(page);
        next.searchText.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals(page, shadowOf(next.webView).getLastLoadedUrl());

        // The bookmark button toggles: the first click stores the page and the second removes it.
        tab.bookmarkButton.performClick();
        assertEquals(page, ((model.Bookmark) db.getBookmarkDao().getAll().get(0)).linkUrl);
        tab.bookmarkButton.performClick();
        assertEquals(0, db.getBookmarkDao().getAll().size());
    }

    @Test
    public void mediaOfThePageAreFoundCountedAndListed() throws Exception {
        BrowserTab tab = open("https://127.0.0.1/watch");
        load(tab, "Watch");
        // A file of exactly 1234 bytes, so the recorded size can be checked against its length.
        File clip = File.createTempFile("clip", ".mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[1234]);
        }
        BrowserWebViewClient client = (BrowserWebViewClient) shadowOf(tab.webView).getWebViewClient();
        // A local mp4, an mp3 whose URL carries a query, and a stylesheet: only the first two
        // count, as one video and one audio.
        client.shouldInterceptRequest(tab.webView, new TestRequest("file://" + clip.getPath()));
        client.shouldInterceptRequest(tab.webView, new TestRequest("https://127.0.0.1:1/song.mp3?x=1"));
        client.shouldInterceptRequest(tab.webView, new TestRequest("https://127.0.0.1:1/style.css"));
        // item(1, 0) reads the first entry of the list that videos.size indexes later; its size is
        // the file length as a decimal string.
        assertEquals("1234", FoundMedia.item(1, 0).size);
        assertEquals(tab.getString(R.string.videos_count, 1), tab.videosButton.getText().toString());
        // The callback of the last evaluateJavascript gets the page HTML as a JSON string; its
        // og:video meta tag names one more video, which is added last.
        shadowOf(tab.webView).getLastEvaluatedJavascriptCallback().onReceiveValue(
                "\"<html><head><meta property=\\\"og:video\\\" content=\\\"https://127.0.0.1:1/og.mp4\\\"></head></html>\"");
        // Idles so the handling of the HTML callback runs before the counts are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("https://127.0.0.1:1/og.mp4", FoundMedia.item(1, FoundMedia.INSTANCE.videos.size() - 1).url);
        assertEquals(tab.getString(R.string.audios_count, 1), tab.audiosButton.getText().toString());
        assertEquals(tab.getString(R.string.images_count, 0), tab.imagesButton.getText().toString());

        // The videos button opens a child sheet tagged Videos whose list has one row per found
        // video.
        tab.videosButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MediaSheetFragment sheet = (MediaSheetFragment) tab.getChildFragmentManager().findFragmentByTag("Videos");
        RecyclerView list = sheet.getView().findViewById(R.id.downloadsCompletedList);
        assertEquals(FoundMedia.INSTANCE.videos.size(), list.getAdapter().getItemCount());

        // An HLS stream downloaded from the sheet goes to m3u8DownloaderService.
        client.shouldInterceptRequest(tab.webView, new TestRequest("https://127.0.0.1:1/live.m3u8"));
        shadowOf(Looper.getMainLooper()).idle();
        // A RecyclerView lays out no children until measured and laid out, so the view holder
        // lookup would return null without these calls.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        // The stream was found last, so its row is the last one; confirming the dialog's positive
        // button starts the stream service with the URL extra.
        list.findViewHolderForAdapterPosition(FoundMedia.INSTANCE.videos.size() - 1).itemView.findViewById(R.id.btnDownload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("https://127.0.0.1:1/live.m3u8", service.getStringExtra("URL"));
        assertEquals(m3u8DownloaderService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void tabsAreAddedSelectedAndDeletedAndIncognitoKeepsNoHistory() {
        BrowserTab tab = open("https://127.0.0.1/one");
        load(tab, "One");
        // Tapping the tab count opens NewTabActivity.
        tab.tabCountText.performClick();
        Intent next = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(NewTabActivity.class.getName(), next.getComponent().getClassName());

        NewTabActivity tabs = Robolectric.buildActivity(NewTabActivity.class, next).setup().get();
        // Adds a second tab as incognito and selects it: two rows, and the selected row's
        // incognito flag is 1.
        tabs.menuPopup.openNewTab(false, 1);
        assertEquals(2, db.getTabDao().getCount());
        assertEquals(1, db.getTabDao().getSelectedIncognito());
        // A tab opened now takes mode 1 from the selected row.
        BrowserTab incognito = open(null);
        assertEquals(1, incognito.mode);
        // loadUrl first so load reports this URL; history still holds only the earlier page, so
        // incognito loads are not recorded.
        incognito.webView.loadUrl("https://127.0.0.1/secret");
        load(incognito, "Secret");
        assertEquals(1, db.getHistoryDao().getAll().size());

        // Built without the intent, a fresh tab list shows both tabs.
        tabs = Robolectric.buildActivity(NewTabActivity.class).setup().get();
        RecyclerView grid = tabs.findViewById(R.id.rv_new_tab);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Tapping the first tab starts the browser with its URL in linkLoad and moves the
        // selection back to the normal tab.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(tabs).getNextStartedActivity();
        assertEquals("https://127.0.0.1/one", open.getStringExtra("linkLoad"));
        assertEquals(0, db.getTabDao().getSelectedIncognito());

        tabs = Robolectric.buildActivity(NewTabActivity.class).setup().get();
        grid = tabs.findViewById(R.id.rv_new_tab);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        // Deleting the second row leaves one tab; the add-tab view then creates another and
        // finishes the screen.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete_item).performClick();
        assertEquals(1, db.getTabDao().getCount());
        assertNotNull(tabs.findViewById(R.id.ll_new_tab));
        tabs.findViewById(R.id.ll_new_tab).performClick();
        assertEquals(2, db.getTabDao().getCount());
        assertTrue(tabs.isFinishing());
    }
}
