/*
 * Drives the browser's download sheet end to end under Robolectric: a loopback HTTP server
 * supplies the media, a browser tab is made to see its link, and the sheet's buttons are clicked.
 * Plain links go through the shadowed DownloadManager, whose completion broadcast the test sends
 * by hand, and the database rows that result are checked. m3u8 links go to a service that joins
 * the segments into one file. Renaming, recreation of the host screen and the rating prompt are
 * covered too. The server, the database singleton and static lists are shared across steps and are
 * torn down after each test in reset.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import app.media.FoundMedia;

import com.sun.net.httpserver.HttpServer;
import com.video.downloader.allvideodownloader.manager.R;
import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;
import com.video.downloader.allvideodownloader.manager.m3u8DownloaderService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;

import app.ads.ui.AppUtils;
import app.browser.BrowserTab;
import app.browser.BrowserTest;
import app.browser.TestRequest;
import app.browser.BrowserWebViewClient;
import app.ads.AdTimer;
import app.dialog.RatingDialog;
import app.dialog.RenameFolderDialog;
import com.video.downloader.allvideodownloader.manager.MainActivity;
import app.storage.StoragePaths;
import model.VideoItem;
import util.FormatUtils;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * One application context and database handle per test instance; reset closes the database and
     * clears the singleton, so the next test opens a new one.
     */
    final Context context = RuntimeEnvironment.getApplication();
    final AppDatabase db = AppDatabase.getInstance(context);

    /**
     * Created on the first serve call and stopped in reset; null until then.
     */
    HttpServer server;

    /** Serves body at path from a local server; returns its link. */
    String serve(String path, String body) throws Exception {
        if (server == null) {
            // Port 0 lets the system choose a free port, which the returned link reads back from
            // getAddress.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.start();
        }
        // Each path can be registered only once per server, because HttpServer.createContext
        // rejects a path already in use.
        server.createContext(path, exchange -> {
            // Content-Length comes from the character count, which equals the byte count for these
            // ASCII bodies: 2048 for the string of 2048 zero chars.
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length()));
            boolean head = exchange.getRequestMethod().equals("HEAD");
            // A HEAD request gets length -1, which sends the headers with no body, so a client can
            // learn the size without downloading.
            exchange.sendResponseHeaders(200, head ? -1 : body.length());
            if (!head) {
                exchange.getResponseBody().write(body.getBytes());
            }
            // Closing finishes the exchange and frees its streams.
            exchange.close();
        });
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @After
    public void reset() {
        if (server != null) {
            // stop(0) shuts the server at once, without waiting for open exchanges.
            server.stop(0);
        }
        db.close();
        // Without this, the next test's getInstance could hand back the database closed just
        // above.
        AppDatabase.INSTANCE = null;
        // These static lists outlive the test instance, so items found or recent in one test would
        // otherwise show up in the next.
        AppUtils.recentItems.clear();
        FoundMedia.INSTANCE.clear();
    }

    /** The download sheet of a browser tab whose page loaded the video url. */
    static DownloadSheet sheetFor(String url) {
        // The tab opens on a page of its own; passing the video link through the web view client's
        // shouldInterceptRequest is how the tab comes to know of the media, as if the page had
        // fetched it.
        BrowserTab tab = BrowserTest.open("https://127.0.0.1/watch");
        ((BrowserWebViewClient) shadowOf(tab.webView).getWebViewClient()).shouldInterceptRequest(tab.webView, new TestRequest(url));
        tab.downloadButton.performClick();
        // The sheet is added by work posted to the main looper; idling runs that work so the
        // fragment exists before the lookup, which returns null if no sheet was shown.
        shadowOf(Looper.getMainLooper()).idle();
        return (DownloadSheet) tab.getChildFragmentManager().findFragmentByTag("Video");
    }

    @Test
    public void fastDownloadIsEnqueuedAndRecordedWhenComplete() throws Exception {
        // 2048 NUL characters give a body of 2048 bytes.
        String url = serve("/my_clip.mp4", new String(new char[2048]));
        DownloadSheet sheet = sheetFor(url);
        // The title comes from the link's file name with the underscore dropped, so my_clip.mp4
        // gives a title that begins with myclip.
        String title = sheet.titleText.getText().toString();
        assertTrue(title.startsWith("myclip"));
        // The size shown matches the server's Content-Length of 2048, formatted the same way.
        assertEquals(FormatUtils.formatSize(2048), sheet.sizeText.getText().toString());
        sheet.fastDownloadButton.performClick();

        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        Cursor queued = manager.query(new DownloadManager.Query());
        queued.moveToFirst();
        // The queued request's id ties it to the completion broadcast below.
        long id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
        DownloadManager.Request request = shadowOf(manager).getRequest(id);
        // The destination ends in the app's video folder, with the shown title and a .mp4
        // extension.
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("DOWNLOAD_AIO_VIDEO/video/" + title + ".mp4"));
        // The shadow never finishes a download on its own: the status is set to successful and the
        // completion broadcast is sent by hand, with the package set so the app's receiver gets
        // it. The looper is then idled so that receiver runs.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .setPackage(context.getPackageName()).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        // After completion, the first row holds the title and a file path built from
        // StoragePaths.path.
        VideoItem row = (VideoItem) db.getVideoPublicDao().getAllVideos().get(0);
        assertEquals(title, row.title);
        assertEquals(StoragePaths.path + "/" + title + ".mp4", row.linkUrl);

        // Asking again for the same link is refused with a toast, and the request count stays at
        // 1.
        sheetFor(url).fastDownloadButton.performClick();
        assertEquals(context.getString(R.string.video_has_downloaded), ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(manager).getRequestCount());

        // A server that gives no length: the row holds the bytes downloaded.
        context.getSharedPreferences("data", 0).edit().putBoolean("rated", true).commit(); // no rating dialog in this plain host
        // Registered directly rather than through serve, so no Content-Length header is set and no
        // body is written.
        server.createContext("/live-show.mp4", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        // The live-show link reuses the same server and port as my_clip; only the file name
        // changes.
        sheetFor(url.replace("my_clip", "live-show")).fastDownloadButton.performClick();
        // Another download starts before that one completes: each completion records its own item.
        sheetFor(serve("/next.mp4", "next")).fastDownloadButton.performClick();
        // The live-show request is taken as id + 1 and the next.mp4 request follows it. Only the
        // live-show one is completed; next.mp4 stays pending.
        request = shadowOf(manager).getRequest(id + 1);
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // With no known length, the 4096 bytes reported as downloaded become the row's capacity.
        shadowOf(request).setBytesSoFar(4096);
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .setPackage(context.getPackageName()).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
        shadowOf(Looper.getMainLooper()).idle();
        // The live-show row is the second row, after the my_clip row, and is matched by its own id
        // even though another download started after it.
        row = (VideoItem) db.getVideoPublicDao().getAllVideos().get(1);
        assertTrue(row.title.startsWith("liveshow"));
        assertEquals("4096", row.capacity);
    }

    @Test
    public void renameRefusesEmptyInvalidAndExistingNames() throws Exception {
        // A stored row titled Taken makes that name count as existing.
        db.getVideoPublicDao().insertVideo(new VideoItem("Taken", "/x/Taken.mp4", "1", "", 0, "https://127.0.0.1/t.mp4", false));
        // A subfolder (a name with no dot) in the download folder does not stop the dialog.
        new java.io.File(StoragePaths.DOWNLOAD_DIR, "parts").mkdirs();
        DownloadSheet sheet = sheetFor(serve("/clip.mp4", "clip"));
        sheet.renameButton.performClick();
        RenameFolderDialog dialog = (RenameFolderDialog) ShadowDialog.getLatestDialog();
        // Each pair is an input and the name of the string resource its toast must show: a blank,
        // a name with a slash, and the taken title.
        String[][] refused = {{" ", "cannot_be_left_blank"}, {"a/b", "invalid_name"}, {"Taken", "name_already_exists"}};
        for (String[] name : refused) {
            dialog.editText.setText(name[0]);
            dialog.okButton.performClick();
            // The message id is looked up by resource name at run time.
            int message = context.getResources().getIdentifier(name[1], "string", context.getPackageName());
            assertEquals(context.getString(message), ShadowToast.getTextOfLatestToast());
            // A refused name keeps the dialog open.
            assertTrue(dialog.isShowing());
        }
        dialog.editText.setText("Holiday clip");
        dialog.okButton.performClick();
        assertFalse(dialog.isShowing());
        // An accepted name closes the dialog and its space is dropped, so Holiday clip becomes
        // Holidayclip.
        assertEquals("Holidayclip", sheet.titleText.getText().toString());
        // Removed so the folder does not linger into other tests; File.delete only succeeds on an
        // empty folder.
        new java.io.File(StoragePaths.DOWNLOAD_DIR, "parts").delete();
    }

    @Test
    public void sheetClosesWhenItsScreenIsRecreated() throws Exception {
        sheetFor(serve("/clip.mp4", "clip"));
        // As on a rotation: the tab comes back, the sheet (which has no video then) closes.
        BrowserTest.host.recreate();
        // After recreate the tab is a new fragment, so it is fetched again from the host's content
        // container.
        BrowserTab tab = (BrowserTab) BrowserTest.host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(null, tab.getChildFragmentManager().findFragmentByTag("Video"));
    }

    @Test
    public void m3u8LinkIsDownloadedByTheService() throws Exception {
        // The master playlist names one variant by a relative path, resolved against its own link
        // to /low/index.m3u8. That playlist lists two segments whose bodies join to AAABBB, six
        // bytes.
        String master = serve("/master.m3u8", "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=1\nlow/index.m3u8\n");
        serve("/low/index.m3u8", "#EXTM3U\n#EXTINF:1,\na.ts\n#EXTINF:1,\nb.ts\n#EXT-X-ENDLIST\n");
        serve("/low/a.ts", "AAA");
        serve("/low/b.ts", "BBB");
        // A running-service entry for the downloader service, together with downloadRunning, makes
        // the sheet treat a join as already in progress: a dialog shows and no service is started.
        RunningServiceInfo first = new RunningServiceInfo();
        first.service = new ComponentName(context, m3u8DownloaderService.class);
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(activityManager).setServices(Collections.singletonList(first));
        StoragePaths.downloadRunning = true;
        sheetFor(master).fastDownloadButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        // With both cleared, the same click starts the service instead.
        shadowOf(activityManager).setServices(Collections.emptyList());
        StoragePaths.downloadRunning = false;
        DownloadSheet sheet = sheetFor(master);
        // The title the user typed names the joined file.
        sheet.titleText.setText("my show");
        sheet.fastDownloadButton.performClick();
        // Robolectric only records started services, so the intent is taken from the application
        // and the service is run by hand below, with flags 0 and start id 1.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(m3u8DownloaderService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(m3u8DownloaderService.class, intent).create().startCommand(0, 1);
        File out = new File(StoragePaths.videoDir, "my show.mp4");
        // Polls up to 100 times at 50 ms each, about 5 seconds, because the file and its row
        // appear after startCommand returns.
        for (int i = 0; i < 100 && db.getVideoPublicDao().getAllVideos().isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("AAABBB", new String(Files.readAllBytes(out.toPath())));
        VideoItem row = (VideoItem) db.getVideoPublicDao().getAllVideos().get(0);
        // One string compares three fields at once: the joined file's path, the capacity 6 for
        // AAABBB, and the master link as the website.
        assertEquals(out.getPath() + " 6 " + master, row.linkUrl + " " + row.capacity + " " + row.linkWebsite);
    }

    @Test
    public void ratingIsAskedOnTheSecondDownload() throws Exception {
        // Static state the activity uses is set before the activity is built.
        MainActivity.currentTab = 0;
        AdTimer.startTime = System.currentTimeMillis();
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class);
        // The activity's required permissions are granted before setup.
        shadowOf(host.get().getApplication()).grantPermissions(host.get().getRequiredPermissions());
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both Wi-Fi and mobile are reported as disconnected. The type name is set by reflection
        // so each NetworkInfo reports WIFI or MOBILE.
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED);
            ReflectionHelpers.setField(info, "mTypeName", type == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
            shadowOf(cm).setNetworkInfo(type, info);
        }
        MainActivity main = host.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The browser tab is the fragment in the main frame layout.
        BrowserTab tab = (BrowserTab) main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        // Two downloads in a row through the same tab, each with its own served link; the rating
        // dialog is the latest dialog only after the second.
        for (int i = 1; i <= 2; i++) {
            ((BrowserWebViewClient) shadowOf(tab.webView).getWebViewClient()).shouldInterceptRequest(tab.webView, new TestRequest(serve("/v" + i + ".mp4", "v")));
            tab.downloadButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((DownloadSheet) tab.getChildFragmentManager().findFragmentByTag("Video")).fastDownloadButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i == 2, ShadowDialog.getLatestDialog() instanceof RatingDialog);
        }
    }
}
