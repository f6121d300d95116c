/*
 * Robolectric tests drive SetPinActivity and VideoPrivateActivity only through their views, the
 * same way a user would. They cover setting a PIN with a confirmation and a recovery email,
 * unlocking with a saved PIN, changing it, mailing a forgotten PIN to a local SMTP socket, and
 * selecting, deleting, unlocking and playing videos in the private list. A PIN is entered by
 * clicking the pad keys whose text matches each digit. The outcomes are read from the "PinCode"
 * and "EmailCode" preference files, the next started intent, view visibility and toasts.
 */
package com.video.downloader.allvideodownloader.manager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.downloader.allvideodownloader.manager.R;
import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import app.ads.ui.AppUtils;
import app.browser.FakeMediaStore;
import app.media.list.VideoPrivateAdapter;
import model.VideoItem;

@RunWith(RobolectricTestRunner.class)
public class PrivateFolderTest {

    @Before
    public void freshDatabase() {
        // Clearing the static instance keeps the database built in one test from being handed to
        // the next.
        AppDatabase.INSTANCE = null;
    }

    /**
     * A null mode builds a plain Intent with no "modify_pin" extra at all, rather than an extra
     * holding null. setup() runs the activity through create, start and resume before it is
     * returned.
     */
    private SetPinActivity start(String mode) {
        Intent intent = new Intent().putExtra("modify_pin", mode);
        return Robolectric.buildActivity(SetPinActivity.class, mode == null ? new Intent() : intent).setup().get();
    }

    /** Taps the digits of pin on the PIN pad with the given id. */
    private void type(Activity activity, int padId, String pin) {
        // Each digit scans every row of the pad and clicks every key whose text equals that digit,
        // so "1234" makes four clicks in that order. Every pad child must be a ViewGroup and every
        // row child a TextView, or the cast throws ClassCastException.
        ViewGroup pad = activity.findViewById(padId);
        for (char digit : pin.toCharArray()) {
            for (int row = 0; row < pad.getChildCount(); row++) {
                ViewGroup line = (ViewGroup) pad.getChildAt(row);
                for (int i = 0; i < line.getChildCount(); i++) {
                    TextView key = (TextView) line.getChildAt(i);
                    if (key.getText().toString().equals(String.valueOf(digit))) key.performClick();
                }
            }
        }
    }

    private boolean shown(Activity activity, int id) {
        // INVISIBLE and GONE both count as not shown.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call gives the next
        // started intent, or null once none are left.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * The PIN and email are written straight into the preferences the screens read; the activity
     * is only a Context here. commit() writes synchronously, so the activity the test starts next
     * already sees the values.
     */
    private void savePin(String pin, String email) {
        SetPinActivity activity = start("set pin");
        activity.getSharedPreferences("PinCode", 0).edit().putString("pin_code", pin).commit();
        activity.getSharedPreferences("EmailCode", 0).edit().putString("email_code", email).commit();
    }

    @Test
    public void setPinConfirmsItAndAsksForAnEmail() {
        // The pad input is 1234, then 1235 as a mismatched confirmation that shows the retry text,
        // then 1234 again. After that, an invalid email gets the valid_email toast, and a valid
        // one stores both values and opens the private list.
        SetPinActivity activity = start("set pin");
        type(activity, R.id.pv_number, "1234");
        activity.findViewById(R.id.ll_next_pin).performClick();
        assertTrue(shown(activity, R.id.rl_confirm_pin));
        type(activity, R.id.pv_confirm_number, "1235");
        activity.findViewById(R.id.ll_confirm_pin).performClick();
        assertTrue(shown(activity, R.id.tv_confirm_please_try_again));
        type(activity, R.id.pv_confirm_number, "1234");
        activity.findViewById(R.id.ll_confirm_pin).performClick();
        assertTrue(shown(activity, R.id.rl_set_email));
        ((EditText) activity.findViewById(R.id.et_email)).setText("not an address");
        activity.findViewById(R.id.ll_next_set_email).performClick();
        assertEquals(activity.getString(R.string.valid_email), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_email)).setText("me@example.com");
        activity.findViewById(R.id.ll_next_set_email).performClick();
        assertEquals("1234", activity.getSharedPreferences("PinCode", 0).getString("pin_code", ""));
        assertEquals("me@example.com", activity.getSharedPreferences("EmailCode", 0).getString("email_code", ""));
        assertEquals(VideoPrivateActivity.class.getName(), started(activity));
    }

    @Test
    public void savedPinUnlocksAndModifyPinChangesIt() {
        // With a PIN already saved, "set pin" mode acts as an unlock screen: 9999 shows the retry
        // text and opens nothing, and 1234 opens the private list.
        savePin("1234", "me@example.com");
        SetPinActivity activity = start("set pin");
        type(activity, R.id.pv_number, "9999");
        activity.findViewById(R.id.ll_next_pin).performClick();
        assertTrue(shown(activity, R.id.tv_please_try_again));
        assertNull(started(activity));
        type(activity, R.id.pv_number, "1234");
        activity.findViewById(R.id.ll_next_pin).performClick();
        assertEquals(VideoPrivateActivity.class.getName(), started(activity));

        // Without the extra the screen works in its default mode, "modify pin".
        activity = start(null);
        // The modify flow goes current PIN, then new PIN, then confirm new PIN. It stores 5678
        // only after the confirmation matches.
        type(activity, R.id.pv_current_number, "1234");
        activity.findViewById(R.id.ll_next_current_pin).performClick();
        assertTrue(shown(activity, R.id.rl_new_pin));
        type(activity, R.id.pv_new_number, "5678");
        activity.findViewById(R.id.ll_new_current_pin).performClick();
        type(activity, R.id.pv_confirm_new_number, "5678");
        activity.findViewById(R.id.ll_confirm_done_pin).performClick();
        assertEquals("5678", activity.getSharedPreferences("PinCode", 0).getString("pin_code", ""));
        assertEquals(VideoPrivateActivity.class.getName(), started(activity));
    }

    @Test
    public void forgotPinMailsItOverSmtp() throws Exception {
        savePin("4321", "me@example.com");
        // Port 0 lets the system pick a free port. The backlog of 1 and the loopback address keep
        // the server to this one local connection.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The fake server accepts on a pool thread so the activity can connect to it from the
            // test thread.
            CompletableFuture<String> mail = CompletableFuture.supplyAsync(() -> receiveOneMail(server));
            SetPinActivity activity = start("modify pin");
            // The mail host and port point at the local server before the forgot link is tapped.
            activity.getSharedPreferences("MailSettings", 0).edit()
                    .putString("smtp_host", server.getInetAddress().getHostAddress()).putInt("smtp_port", server.getLocalPort()).commit();
            activity.findViewById(R.id.tv_forgot_pass_current_pin).performClick();
            // Waits up to 20 seconds for the conversation; if no mail arrives in time, the timeout
            // exception fails the test.
            String received = mail.get(20, TimeUnit.SECONDS);
            // The whole conversation is the assertion message, so a failure shows everything the
            // client sent.
            assertTrue(received, received.contains("RCPT TO:<me@example.com>"));
            assertTrue(received, received.contains("Your PIN is: 4321"));
        }
    }

    /** A minimal SMTP server: accepts one message and returns the whole conversation it received. */
    private static String receiveOneMail(ServerSocket server) {
        StringBuilder received = new StringBuilder();
        try (Socket socket = server.accept();
             BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
             PrintWriter out = new PrintWriter(socket.getOutputStream(), true)) {
            // An SMTP client waits for the 220 greeting before it sends anything. Replies end in
            // an explicit CRLF because println would use the platform line separator.
            out.print("220 test\r\n");
            out.flush();
            boolean data = false;
            // Every line is recorded, including the message body between DATA and the lone ".".
            // That is why the assertions can find the "Your PIN is" text.
            for (String line; (line = in.readLine()) != null; ) {
                received.append(line).append('\n');
                if (data) {
                    if (line.equals(".")) { data = false; out.print("250 queued\r\n"); out.flush(); }
                } else if (line.startsWith("DATA")) {
                    data = true; out.print("354 go\r\n"); out.flush();
                } else if (line.startsWith("QUIT")) {
                    out.print("221 bye\r\n"); out.flush(); break;
                } else {
                    // Any other command, such as EHLO, MAIL FROM or RCPT TO, simply gets 250.
                    out.print("250 ok\r\n"); out.flush();
                }
            }
        } catch (Exception e) {
            // An error is appended to the text rather than thrown, so it shows up in the assertion
            // message instead of escaping from the future.
            received.append(e);
        }
        return received.toString();
    }

    @Test
    public void privateListSelectsDeletesUnlocksAndPlays() throws Exception {
        FakeMediaStore.install();
        // This activity only serves as a Context for the files directory and the database.
        Activity context = start("set pin");
        File dir = context.getExternalFilesDir(null);
        List<File> files = new ArrayList<>();
        // Three empty files, a.mp4, b.mp4 and c.mp4, each get a database row, and the private list
        // must then show all three.
        for (String name : new String[]{"a", "b", "c"}) {
            File file = new File(dir, name + ".mp4");
            file.createNewFile();
            files.add(file);
            AppDatabase.getInstance(context).getVideoPublicDao().insertVideo(new VideoItem(name, file.getPath(), "1024", "2026-01-01 10:00:00", 1, "", false));
        }
        VideoPrivateActivity activity = Robolectric.buildActivity(VideoPrivateActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_video_private);
        // A RecyclerView creates no row views until it is measured and laid out; 1000 by 3000
        // pixels is enough to hold all three rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertEquals(3, list.getAdapter().getItemCount());
        // The header's more button reopens SetPinActivity in "modify pin" mode.
        activity.findViewById(R.id.iv_more).performClick();
        Intent modify = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetPinActivity.class.getName(), modify.getComponent().getClassName());
        assertEquals("modify pin", modify.getStringExtra("modify_pin"));

        // The row menu's "select" enters selection mode; select all selects every video.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_more_video_private).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The row menu's listener is called directly with the select item, since no real popup is
        // drawn under Robolectric.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_select));
        assertTrue(shown(activity, R.id.rl_header_select_video));
        // Select all toggles: the first tap gives "3/3", and the second clears the selection back
        // to "0/3".
        activity.findViewById(R.id.iv_select_all).performClick();
        assertEquals("3/3", ((TextView) activity.findViewById(R.id.tv_number_select)).getText().toString());
        activity.findViewById(R.id.iv_select_all).performClick();
        assertEquals("0/3", ((TextView) activity.findViewById(R.id.tv_number_select)).getText().toString());
        // A row re-bound to another video (as when it is recycled) leaves the first video's selection as it was.
        VideoPrivateAdapter adapter = (VideoPrivateAdapter) list.getAdapter();
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        activity.videos.get(0).isSelect = true;
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertTrue(activity.videos.get(0).isSelect);
        activity.videos.get(0).isSelect = false;
        // Rebinding the row to video 0 after clearing its flag puts the row back in step with the
        // list before the next steps.
        adapter.onBindViewHolder(row, 0);

        // Delete "a": the platform is asked (1999); on its answer the row and the file go.
        activity.videos.get(0).isSelect = true;
        activity.findViewById(R.id.iv_delete).performClick();
        assertEquals(1999, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        // The test supplies the platform's RESULT_OK answer itself. Only after that answer are
        // file "a" and its row removed, while "b" stays and two videos remain.
        activity.onActivityResult(1999, Activity.RESULT_OK, null);
        assertFalse(files.get(0).exists());
        assertTrue(files.get(1).exists());
        assertEquals(2, activity.videos.size());

        // Unlock "b": back to the public list.
        activity.videos.get(0).isSelect = true;
        activity.findViewById(R.id.iv_unlock_public).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals(List.of("b"), titles(AppDatabase.getInstance(activity).getVideoPublicDao().getPublicVideos()));
        assertEquals(List.of("c"), titles(activity.videos));
        assertFalse(shown(activity, R.id.rl_header_select_video));

        // Tapping a row plays it.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // Playing "c" passes its file path and a bundle that marks it as coming from the private
        // folder.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(files.get(2).getPath(), play.getStringExtra("uriPath"));
        assertEquals(AppUtils.PRIVATE_FOLDER_NAME, play.getBundleExtra("bundle").getString(AppUtils.ACTION_PLAY_VIDEO));
    }

    /**
     * Each item is cast to VideoItem, so the same helper works on both the DAO result and the
     * activity's list. Any other element type throws ClassCastException.
     */
    private static List<String> titles(List<?> items) {
        List<String> titles = new ArrayList<>();
        for (Object item : items) titles.add(((VideoItem) item).title);
        return titles;
    }
}
