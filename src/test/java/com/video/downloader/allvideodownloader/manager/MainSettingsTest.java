/*
 * Drives the main screen and its settings under Robolectric. The start helpers set the static tab
 * and ad timer, can grant the required permissions, register offline Wi-Fi and mobile rows, and
 * build MainActivity. The shown, click and dialog helpers then read the fragment in frame_layout,
 * tap a view and fetch the newest dialog, draining the main looper where the app posts work. The
 * tests cover bottom-tab switching, the link broadcast, the back-press chain through recent pages,
 * the rating and exit dialogs tied to the "counts" and "rated" preferences, and the permission
 * denial dialog. They also cover each settings row of both the settings fragment and
 * SettingsActivity.
 */
package com.video.downloader.allvideodownloader.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.video.downloader.allvideodownloader.manager.activity.BookmarksActivity;
import com.video.downloader.allvideodownloader.manager.activity.GuideActivity;
import com.video.downloader.allvideodownloader.manager.activity.HistoryActivity;
import com.video.downloader.allvideodownloader.manager.activity.PolicyActivity;
import com.video.downloader.allvideodownloader.manager.activity.SettingsActivity;
import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;
import com.video.downloader.allvideodownloader.manager.language.LanguageActivity;

import java.util.List;

import model.TabItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.ads.AdTimer;
import app.ads.ui.AppUtils;
import app.browser.BrowserTab;
import app.browser.FinishedFragment;
import app.browser.SettingsFragment;
import app.dialog.ExitDialog;
import app.dialog.RatingDialog;

@RunWith(RobolectricTestRunner.class)
public class MainSettingsTest {

    /**
     * Default entry for tests that need permissions in place; it is public, so tests in other
     * classes can start the main screen the same way.
     */
    public static MainActivity start(int tab) {
        return start(tab, true);
    }

    /**
     * currentTab is static and is set before the activity is created, so creation opens that tab.
     * Permissions are granted on the application before setup, so the create path already sees
     * them as granted.
     */
    static MainActivity start(int tab, boolean granted) {
        MainActivity.currentTab = tab;
        AdTimer.startTime = System.currentTimeMillis(); // as the splash screen sets it
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        if (granted) shadowOf(controller.get().getApplication()).grantPermissions(controller.get().getRequiredPermissions());
        // Off line. Robolectric's network rows have no type name, which AppUtils reads: give them theirs.
        ConnectivityManager cm = (ConnectivityManager) controller.get().getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both Wi-Fi and mobile rows are registered as disconnected, so neither kind of network
        // reports a connection.
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED);
            ReflectionHelpers.setField(info, "mTypeName", type == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
            shadowOf(cm).setNetworkInfo(type, info);
        }
        // setup runs the activity through create, start and resume; idling afterwards lets
        // fragment transactions posted during creation commit.
        MainActivity activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Idles first because fragment transactions started by a tap commit on the looper; the
     * fragment in frame_layout is whichever tab is current.
     */
    static Fragment shown(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric records the most recently created dialog, so each call returns whatever dialog
     * the last step opened.
     */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void tabsBackExitAndLinkBroadcast() {
        // Tab 0 shows the browser tab; each bottom-bar tap swaps the fragment in frame_layout.
        MainActivity activity = start(0);
        assertTrue(shown(activity) instanceof BrowserTab);
        click(activity.getWindow().getDecorView(), R.id.ll_settings);
        assertTrue(shown(activity) instanceof SettingsFragment);
        // The chosen tab's label takes the highlight color, while the home label falls back to the
        // grey one.
        assertEquals(activity.getColor(R.color.color_F5617E), ((TextView) activity.findViewById(R.id.tv_settings)).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.color_777F91), ((TextView) activity.findViewById(R.id.tv_home)).getCurrentTextColor());
        click(activity.getWindow().getDecorView(), R.id.ll_finished);
        assertTrue(shown(activity) instanceof FinishedFragment);
        click(activity.getWindow().getDecorView(), R.id.ll_home);
        assertTrue(shown(activity) instanceof BrowserTab);

        // The broadcast is limited to this package; receiving it brings back the browser tab and
        // stores the link that getLinkUrl returns.
        activity.sendBroadcast(new Intent("ACTION_GO_TO_WEBSITE").putExtra("linkWeb", "https://example.org/").setPackage(activity.getPackageName()));
        assertTrue(shown(activity) instanceof BrowserTab);
        assertEquals("https://example.org/", activity.getLinkUrl());

        // Back walks the visited pages, then offers the rating (not rated, count 1 to 5), then exit.
        AppUtils.recentItems.clear();
        // Two entries, the index page and then a visited page. The first back press drops the top
        // entry and leaves one. The second, with only the index page left, opens the rating
        // dialog.
        AppUtils.recentItems.add(activity.getString(R.string.index_page));
        AppUtils.recentItems.add("https://example.org/a");
        activity.onBackPressed();
        assertEquals(1, AppUtils.recentItems.size());
        activity.onBackPressed();
        assertTrue(dialog() instanceof RatingDialog);
        // Later closes the rating without a rating and finishes the activity; the stored count
        // reads 2 afterwards.
        dialog().findViewById(R.id.btnLater).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(2, activity.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("counts", 1));
    }

    @Test
    public void permissionRequestAndDenialDialog() {
        // Without granted permissions, creation requests them with request code 1000.
        MainActivity activity = start(0, false);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1000, request.requestCode);
        // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so this answer grants
        // everything and no dialog appears.
        activity.onRequestPermissionsResult(1000, request.requestedPermissions, new int[request.requestedPermissions.length]);
        assertEquals(null, ShadowDialog.getLatestDialog());
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // When every permission is denied, a dialog opens; its go button starts this app's details
        // settings screen and closes the dialog.
        activity.onRequestPermissionsResult(1000, request.requestedPermissions, denied);
        dialog().findViewById(R.id.tv_go).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(dialog().isShowing());
    }

    @Test
    public void ratingOnBackFeedbackAndRate() {
        // Runs twice, with 2 stars and then 5, each on a fresh activity. rated is reset to false
        // and the recent pages are cleared, so the first back press goes straight to the rating
        // dialog.
        for (float stars : new float[]{2, 5}) {
            MainActivity activity = start(0);
            activity.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putBoolean("rated", false).commit();
            AppUtils.recentItems.clear();
            activity.onBackPressed();
            RatingDialog rating = (RatingDialog) dialog();
            rating.ratingBar.setRating(stars);
            rating.rateButton.performClick(); // 2 stars: feedback; 5 stars: the in-app review
            waitClosed(rating);
            // Either path must store rated as true and finish the activity.
            assertTrue(activity.getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("rated", false));
            assertTrue(activity.isFinishing());
        }
    }

    /**
     * Polls up to 50 times, 20 ms apart (about one second), because the dialog closes only after
     * an answer that arrives asynchronously. The final assert fails if it is still showing after
     * that budget.
     */
    static void waitClosed(Dialog dialog) {
        for (int i = 0; i < 50 && dialog.isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idle(); // Play's review answers "no Play Store" here
            SystemClock.sleep(20);
        }
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exitDialogAfterFiveLaunches() {
        MainActivity activity = start(0);
        // With counts at 6, the back press offers the exit dialog rather than the rating dialog.
        activity.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putInt("counts", 6).commit();
        AppUtils.recentItems.clear();
        activity.onBackPressed();
        assertTrue(dialog() instanceof ExitDialog);
        dialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(activity.isFinishing());
        // OK finishes the activity, and counts goes from 6 to 7.
        assertEquals(7, activity.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("counts", 1));
    }

    @Test
    public void settingsRows() {
        // Tab 2 shows the settings fragment, whose root holds every row tapped below.
        MainActivity activity = start(2);
        View root = shown(activity).requireView();

        // Each pair maps a row id to the activity it must start; the test compares the class name
        // of the started intent's component.
        Object[][] rows = {{R.id.rl_language, LanguageActivity.class}, {R.id.rl_history, HistoryActivity.class},
                {R.id.rl_bookmarks, BookmarksActivity.class}, {R.id.rl_how_to_download, GuideActivity.class}};
        for (Object[] row : rows) {
            click(root, (Integer) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // Incognito starts the index page as linkLoad and saves a tab row with incognito set to 1;
        // the tab table must hold exactly that one row.
        click(root, R.id.rl_incognito_mode);
        assertEquals(activity.getString(R.string.index_page), shadowOf(activity).getNextStartedActivity().getStringExtra("linkLoad"));
        List<TabItem> tabs = AppDatabase.getInstance(activity).getTabDao().getAll();
        assertEquals(1, tabs.size());
        assertEquals(1, tabs.get(0).incognito);

        click(root, R.id.rl_privacy_policy);
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), policy.getComponent().getClassName());
        // PolicyActivity is built from the captured intent to check that its WebView loaded the
        // policy_view string as its URL.
        PolicyActivity policyActivity = Robolectric.buildActivity(PolicyActivity.class, policy).setup().get();
        ShadowWebView web = shadowOf((android.webkit.WebView) policyActivity.findViewById(R.id.webPolicy));
        assertEquals(activity.getString(R.string.policy_view), web.getLastLoadedUrl());

        // Each row holds a radio button's id name, the search URL prefix that must be saved under
        // keySearch, and the label that must show in tv_search.
        String[][] engines = {{"rb_ask", "https://www.ask.com/search?q=", "Ask"}, {"rb_yandex", "https://www.yandex.com/search?q=", "Yandex"},
                {"rb_bing", "https://www.bing.com/search?q=", "Bing"}, {"rb_google", "https://www.google.com/search?q=", "Google"}};
        for (String[] engine : engines) {
            click(root, R.id.rl_search_browser);
            Dialog search = dialog();
            // getIdentifier turns the id name into the resource id within this package.
            search.findViewById(activity.getResources().getIdentifier(engine[0], "id", activity.getPackageName())).performClick();
            search.findViewById(R.id.tv_ok).performClick();
            assertEquals(engine[1], activity.getSharedPreferences("KeySearchEngine", Context.MODE_PRIVATE).getString("keySearch", ""));
            assertEquals(engine[2], ((TextView) root.findViewById(R.id.tv_search)).getText().toString());
        }

        click(root, R.id.rl_storage_location);
        // Choosing private storage and pressing OK stores publicFolderLocation as false; the read
        // defaults to true, so a missing key fails the check.
        dialog().findViewById(R.id.ll_private).performClick();
        dialog().findViewById(R.id.tv_ok).performClick();
        assertFalse(activity.getSharedPreferences("publicFolder", Context.MODE_PRIVATE).getBoolean("publicFolderLocation", true));

        click(root, R.id.rl_feedback);
        Dialog feedback = dialog();
        ((EditText) feedback.findViewById(R.id.edt_feedback)).setText("More formats");
        // Send with text entered closes the dialog; the dialog opened a second time is closed by
        // cancel.
        feedback.findViewById(R.id.tv_send).performClick();
        assertFalse(feedback.isShowing());
        click(root, R.id.rl_feedback);
        dialog().findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog().isShowing());

        click(root, R.id.rl_rate_us);
        RatingDialog rating = (RatingDialog) dialog();
        // A 5-star rating from settings stores rated as true and hides the rate row.
        rating.ratingBar.setRating(5);
        rating.rateButton.performClick();
        waitClosed(rating);
        assertTrue(activity.getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("rated", false));
        assertEquals(View.GONE, root.findViewById(R.id.rl_rate_us).getVisibility());
    }

    @Test
    public void settingsActivityRows() {
        // SettingsActivity repeats some of the fragment's rows. Here incognito starts
        // MainActivity, and the search dialog offers a further engine that saves its own URL
        // prefix.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        click(root, R.id.rl_bookmarks);
        assertEquals(BookmarksActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(root, R.id.rl_incognito_mode);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, ((TabItem) AppDatabase.getInstance(activity).getTabDao().getAll().get(0)).incognito);
        click(root, R.id.rl_search_browser);
        dialog().findViewById(R.id.rb_duckduckgo).performClick();
        dialog().findViewById(R.id.tv_ok).performClick();
        assertEquals("https://www.duckduckgo.com/search?q=", activity.getSharedPreferences("KeySearchEngine", Context.MODE_PRIVATE).getString("keySearch", ""));
    }
}
