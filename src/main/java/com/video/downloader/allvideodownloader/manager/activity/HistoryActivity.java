/*
 * Shows the browsing history as a one-column list and lets the user clear it all. It follows the
 * same flow as the bookmarks screen. onCreate resolves the views through init, then loads every
 * row from the history DAO. If there are none, it adds one start-page placeholder and gives the
 * list to HistoryAdapter. Delete-all asks for confirmation, then clears the table, reloads and
 * re-pads the list, and repoints the adapter. The historyItems and adapter fields are the state
 * shared with that callback.
 */
package com.video.downloader.allvideodownloader.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.list.HistoryAdapter;
import app.screens.ImmersiveActivity;
import app.ads.ui.AppUtils;
import app.ads.ui.LocaleHelper;
import app.dialog.DeleteVideoDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.video.downloader.allvideodownloader.manager.MainActivity;
import com.video.downloader.allvideodownloader.manager.R;
import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import app.callback.ConfirmCallback;
import model.HistoryItem;

public class HistoryActivity extends ImmersiveActivity {
    public static final int DEFAULT_INT=0;
    /**
     * Displayed by the adapter. The delete-all callback swaps in a new list, so the adapter's
     * items field has to be reassigned at the same time.
     */
    public List<HistoryItem> historyItems = new ArrayList<>();
    public ImageView deleteAllButton;
    public HistoryAdapter adapter;
    public RecyclerView recyclerView;
    public ImageView backButton;

    @Override
    public void onBackPressed() {
        // Always opens MainActivity and finishes, instead of returning to whatever screen was
        // before.
        Intent homeIntent = new Intent(HistoryActivity.this, MainActivity.class);
        startActivity(homeIntent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so it comes before the layout is inflated and any string is
        // read.
        LocaleHelper.applyLanguage(HistoryActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        Bundle params = new Bundle();
        FirebaseAnalytics.getInstance(HistoryActivity.this).logEvent("history_view", params);

        String eventName = "history_view";
        Log.e("ccccc", "onPageSelected: " + eventName);

        Log.d("zzzzz", "history_view");


        // init must run after setContentView, because findViewById can only find views in the
        // inflated layout. It must also run before the listeners below use backButton,
        // deleteAllButton and recyclerView.
        init();
        // An empty result gets one placeholder entry. The placeholder is only added to the
        // in-memory list and is not stored in the DAO.
        historyItems = AppDatabase.getInstance(this).getHistoryDao().getAll();
        if (historyItems.size() == 0) {
            // Show the start page entry when there is no history
            historyItems.add(new HistoryItem(AppUtils.SAMPLE_NAME, getString(R.string.index_page), ""));
        }
        // The handler passes this activity to the adapter. Its onUse, onEdit and onDelete bodies
        // are empty.
        adapter = new HistoryAdapter(this, historyItems, new HistoryActivityHandler(this) {
            @Override
            public void onUse(@NonNull HistoryItem historyItem) {
            }

            @Override
            public void onEdit(@NonNull HistoryItem suggestion, int position) {
            }

            @Override
            public void onDelete(@NonNull HistoryItem suggestion, int position) {
            }
        });
        // A span count of 1 gives one history entry per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(adapter);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        deleteAllButton.setOnClickListener(new ClearAllClickListener(this));
    }

    public void init() {
        backButton = findViewById(R.id.iv_back_history);
        deleteAllButton = findViewById(R.id.iv_delete_all);
        recyclerView = findViewById(R.id.rv_history);
        LinearLayout noHistory = findViewById(R.id.ll_no_history);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The listener handed to the adapter: it carries this activity, which the row's click
     * listeners use as their context.
     */
    public abstract static class HistoryActivityHandler implements callback.HistoryActivityListener {
        public final HistoryActivity activity;

        public HistoryActivityHandler(HistoryActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Tapping only shows the confirmation dialog. Deletion waits for onConfirm.
     */
    private static final class ClearAllClickListener implements View.OnClickListener {
        private final HistoryActivity activity;

        ClearAllClickListener(HistoryActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            DeleteVideoDialog dialog = new DeleteVideoDialog(activity, activity.getString(R.string.delete_all_history), new ClearAllConfirmListener(this));
            dialog.show();
        }

        private final class ClearAllConfirmListener implements ConfirmCallback {

            /**
             * The enclosing click listener, used to reach the activity whose fields are rewritten.
             */
            private final ClearAllClickListener clickListener;

            ClearAllConfirmListener(ClearAllClickListener clickListener) {
                this.clickListener = clickListener;
            }

            @Override
            public void onConfirm() {

                if (clickListener.activity != null) {
                    Bundle params = new Bundle();
                    FirebaseAnalytics.getInstance(clickListener.activity).logEvent("history_delete", params);
                }
                String eventName = "history_delete";
                Log.e("ccccc", "onPageSelected: " + eventName);

                Log.d("zzzzz", "history_delete");

                // Clears the table and then reloads from the DAO. As in onCreate, an empty result
                // gets the start-page placeholder added back.
                AppDatabase.getInstance(clickListener.activity).getHistoryDao().deleteAll();
                clickListener.activity.historyItems = AppDatabase.getInstance(clickListener.activity).getHistoryDao().getAll();
                if (clickListener.activity.historyItems.size() == 0) {
                    clickListener.activity.historyItems.add(new HistoryItem(AppUtils.SAMPLE_NAME, clickListener.activity.getString(R.string.index_page), ""));
                }
                HistoryAdapter historyAdapter = clickListener.activity.adapter;
                // historyItems now refers to a new list, so the adapter must be repointed before
                // notifyDataSetChanged redraws all rows.
                historyAdapter.items = clickListener.activity.historyItems;
                historyAdapter.notifyDataSetChanged();
            }
        }

    }
}
