/*
 * Shows the saved bookmarks as a one-column list and lets the user clear them all. onCreate reads
 * every bookmark from the Room-style DAO. If there are none, it puts a single start-page
 * placeholder in the list. It then hands that list to BookmarksAdapter. The delete-all button
 * opens a confirmation dialog, and its confirm callback deletes everything, reloads and re-pads
 * the list, then points the adapter at it. The bookmarks and adapter fields are the state shared
 * between onCreate and that callback. Both back paths open MainActivity and finish this screen.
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

import app.media.list.BookmarksAdapter;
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
import model.Bookmark;

public class BookmarksActivity extends ImmersiveActivity {
    public static final int DEFAULT_INT=0;
    /**
     * The list the adapter displays. The delete-all callback replaces it with a new list, so the
     * adapter's items field has to be reassigned at the same time.
     */
    public List<Bookmark> bookmarks = new ArrayList<>();
    public ImageView deleteAllButton;
    /**
     * Read by the delete-all confirm callback, so it must be assigned in onCreate before that
     * button can be tapped.
     */
    public BookmarksAdapter adapter;
    public RecyclerView recyclerView;
    public ImageView backButton;

    @Override
    public void onBackPressed() {
        // Starts MainActivity explicitly instead of calling super, so back always lands on the
        // home screen. finish() then removes this screen from the back stack.
        Intent homeIntent = new Intent(BookmarksActivity.this, MainActivity.class);
        startActivity(homeIntent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so it comes before the layout is inflated and before strings
        // such as index_page are read.
        LocaleHelper.applyLanguage(BookmarksActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarks);
        Bundle params = new Bundle();
        // Logs the screen-view event with an empty parameter bundle.
        FirebaseAnalytics.getInstance(BookmarksActivity.this).logEvent("bookmark_view", params);

        String eventName = "bookmark_view";
        Log.e("ccccc", "onPageSelected: " + eventName);

        Log.d("zzzzz", "bookmark_view");

        backButton = findViewById(R.id.iv_back_bookmarks);
        deleteAllButton = findViewById(R.id.iv_delete_all);
        recyclerView = findViewById(R.id.rv_bookmarks);
        LinearLayout noBookmark = findViewById(R.id.ll_no_bookmark);

        // An empty result gets one placeholder entry so the list is never blank. The placeholder
        // is only added in memory and is never written back to the DAO.
        bookmarks = AppDatabase.getInstance(this).getBookmarkDao().getAll();
        if (bookmarks.size() == 0) {
            // Show the start page entry when there are no bookmarks
            bookmarks.add(new Bookmark(AppUtils.SAMPLE_NAME, getString(R.string.index_page), ""));
        }
        // The handler carries this activity for the adapter. Its onUse and onEdit callbacks have
        // empty bodies.
        adapter = new BookmarksAdapter(this, bookmarks, new BookmarkActionHandler(this) {

            @Override


            public void onUse(@NonNull Bookmark bookmark) {
            }

            @Override
            public void onEdit(@NonNull Bookmark bookmark, int position) {
            }


        });
        // A span count of 1 lays out one bookmark per row.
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

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The listener handed to the adapter: it carries this activity, which the row's click
     * listeners use as their context.
     */
    public abstract static class BookmarkActionHandler implements callback.BookmarkActionListener {
        public final BookmarksActivity activity;

        public BookmarkActionHandler(BookmarksActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Tapping only opens the confirmation dialog. Nothing is deleted until the user confirms in
     * ClearAllConfirmListener.
     */
    private static final class ClearAllClickListener implements View.OnClickListener {
        private final BookmarksActivity activity;

        ClearAllClickListener(BookmarksActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            DeleteVideoDialog dialog = new DeleteVideoDialog(activity, activity.getString(R.string.delete_all_bookmarks), new ClearAllConfirmListener(this));
            dialog.show();
        }

        /**
         * Holds the enclosing click listener, which is how onConfirm reaches the activity's
         * fields.
         */
        private final class ClearAllConfirmListener implements ConfirmCallback {

            private final ClearAllClickListener clickListener;

            ClearAllConfirmListener(ClearAllClickListener clickListener) {
                this.clickListener = clickListener;
            }

            @Override
            public void onConfirm() {
                if (clickListener.activity != null) {
                    Bundle s_params = new Bundle();
                    FirebaseAnalytics.getInstance(clickListener.activity).logEvent("bookmarks_delete_all", s_params);
                }
                String eventName = "bookmarks_delete_all";
                Log.e("ccccc", "onPageSelected: " + eventName);

                Log.d("zzzzz", "bookmarks_delete_all");

                // After the table is cleared, the list is reloaded from the DAO. The same
                // empty-list placeholder rule as onCreate then applies, so the screen shows the
                // start-page entry again.
                AppDatabase.getInstance(clickListener.activity).getBookmarkDao().deleteAll();
                clickListener.activity.bookmarks = AppDatabase.getInstance(clickListener.activity).getBookmarkDao().getAll();
                if (clickListener.activity.bookmarks.size() == 0) {
                    clickListener.activity.bookmarks.add(new Bookmark(AppUtils.SAMPLE_NAME, clickListener.activity.getString(R.string.index_page), ""));
                }
                BookmarksAdapter bookmarksAdapter = clickListener.activity.adapter;
                // activity.bookmarks now refers to a new list, so the adapter's items must be
                // repointed before notifyDataSetChanged redraws every row.
                bookmarksAdapter.items = clickListener.activity.bookmarks;
                bookmarksAdapter.notifyDataSetChanged();
            }
        }

    }
}
