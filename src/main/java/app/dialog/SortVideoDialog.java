/*
 * Lets the user pick how finished videos are sorted: by date, file name or size, coded in sortBy
 * as 0, 1 and 2. The dialog opens with the stored sort order checked. Each row and each radio
 * button sets sortBy and keeps one button checked, and nothing is saved until OK. On OK it stores
 * sortBy, logs an analytics event, sorts FinishedFragment's static video list with the matching
 * comparator, pushes that list to the fragment's adapter, and then closes.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.video.downloader.allvideodownloader.manager.R;
import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import app.ads.ui.AppPrefs;
import app.ads.ui.LocaleHelper;
import app.browser.DateComparator;
import app.browser.FinishedFragment;
import app.browser.ItemComparator;
import app.browser.NameComparator;
import app.browser.SortClickListener;

import java.util.ArrayList;

public final class SortVideoDialog extends Dialog {
    public final Activity activity;
    public RelativeLayout dateLayout, fileNameLayout, sizeLayout;
    public RadioButton dateRadio, fileNameRadio, sizeRadio;
    public TextView cancelText, okText;
    /**
     * Selection made in this session; it starts from the stored order and is written out only when
     * OK is tapped.
     */
    public int sortBy;
    public final SortClickListener sortClickListener;

    public SortVideoDialog(FragmentActivity activity, SortClickListener sortClickListener) {
        super(activity, R.style.CustomDialogAddShortCut);
        this.activity = activity;
        this.sortClickListener = sortClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Language is applied to the activity before the base onCreate and before the layout is
        // set.
        LocaleHelper.applyLanguage(activity);
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android rejects window features requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_sort_video);

        dateLayout = findViewById(R.id.rl_date);
        fileNameLayout = findViewById(R.id.rl_file_name);
        sizeLayout = findViewById(R.id.rl_size);

        dateRadio = findViewById(R.id.rb_date);
        fileNameRadio = findViewById(R.id.rb_file_name);
        sizeRadio = findViewById(R.id.rb_size);

        cancelText = findViewById(R.id.tv_cancel);
        okText = findViewById(R.id.tv_ok);
        sortBy = AppPrefs.getSortOrder(activity);

        // Any stored value other than 0 or 1 checks size, the same fallback OK uses when sorting.
        if (sortBy == 0) {
            dateRadio.setChecked(true);
            fileNameRadio.setChecked(false);
            sizeRadio.setChecked(false);
        } else if (sortBy == 1) {
            dateRadio.setChecked(false);
            fileNameRadio.setChecked(true);
            sizeRadio.setChecked(false);
        } else {
            dateRadio.setChecked(false);
            fileNameRadio.setChecked(false);
            sizeRadio.setChecked(true);
        }

        // Tapping a row and tapping its radio button run the same logic, and each handler unchecks
        // the other two buttons by hand.
        dateLayout.setOnClickListener(v -> {
            dateRadio.setChecked(true);
            fileNameRadio.setChecked(false);
            sizeRadio.setChecked(false);
            sortBy = 0;
        });
        dateRadio.setOnClickListener(v -> {
            dateRadio.setChecked(true);
            fileNameRadio.setChecked(false);
            sizeRadio.setChecked(false);
            sortBy = 0;
        });
        fileNameLayout.setOnClickListener(v -> {
            dateRadio.setChecked(false);
            fileNameRadio.setChecked(true);
            sizeRadio.setChecked(false);
            sortBy = 1;
        });
        fileNameRadio.setOnClickListener(v -> {
            dateRadio.setChecked(false);
            fileNameRadio.setChecked(true);
            sizeRadio.setChecked(false);
            sortBy = 1;
        });
        sizeLayout.setOnClickListener(v -> {
            dateRadio.setChecked(false);
            fileNameRadio.setChecked(false);
            sizeRadio.setChecked(true);
            sortBy = 2;
        });

        sizeRadio.setOnClickListener(v -> {
            dateRadio.setChecked(false);
            fileNameRadio.setChecked(false);
            sizeRadio.setChecked(true);
            sortBy = 2;
        });

        // Cancel closes without saving, so the stored order stays as it was.
        cancelText.setOnClickListener(v -> dismiss());

        okText.setOnClickListener(v -> {
            // Saved in the SortVideo preferences with commit, which writes synchronously before
            // the list is sorted.
            SharedPreferences.Editor editor = activity.getSharedPreferences("SortVideo", Context.MODE_PRIVATE).edit();
            editor.putInt("sortBy", sortBy);
            editor.commit();
            // The holder carries the finished-videos fragment whose list gets re-sorted.
            Fragment fragment = (FinishedFragment) sortClickListener.owner;
            // The database list only gates the sort: with fewer than two public videos nothing is
            // sorted or logged, but the choice is still saved and the dialog closes.
            ArrayList<?> videos = AppDatabase.getInstance(fragment.getContext()).getVideoPublicDao().getPublicVideos();
            Bundle params = new Bundle();
            if (videos.size() > 1) {
                // Example: sortBy 1 logs the event with a name parameter and sorts with
                // NameComparator; any value other than 0 or 1 uses ItemComparator.
                if (sortBy == 0) {
                    params.putString("date", "date");
                    Context context = fragment.requireContext();
                    if (context != null) {
                        FirebaseAnalytics.getInstance(context).logEvent("finished_sort_video", params);
                    }
                    Log.d("zzzzz", "value date: " + params);
                    FinishedFragment.videos.sort(new DateComparator());
                    // The adapter gets the same static list after it is sorted in place, so the
                    // fragment's list and the display stay in the same order.
                    FinishedFragment.adapter.updateItems(FinishedFragment.videos);
                } else if (sortBy == 1) {
                    params.putString("name", "name");
                    Context context = fragment.requireContext();
                    if (context != null) {
                        FirebaseAnalytics.getInstance(context).logEvent("finished_sort_video", params);
                    }
                    Log.d("zzzzz", "value name: " + params);
                    FinishedFragment.videos.sort(new NameComparator());
                    FinishedFragment.adapter.updateItems(FinishedFragment.videos);
                } else {
                    params.putString("size", "size");
                    Context context = fragment.requireContext();
                    if (context != null) {
                        FirebaseAnalytics.getInstance(context).logEvent("finished_sort_video", params);
                    }
                    Log.d("zzzzz", "value size: " + params);
                    FinishedFragment.videos.sort(new ItemComparator());
                    FinishedFragment.adapter.updateItems(FinishedFragment.videos);
                }
            }
            // Reached whether or not a sort ran.
            dismiss();
        });
    }
}
