/*
 * Shows saved bookmarks in a RecyclerView, one row per Bookmark with a thumbnail, title and link.
 * Rows are inflated in onCreateViewHolder and filled in onBindViewHolder. Each bind also attaches
 * new click handlers to the row and its menu button, and these carry the adapter and the bound
 * bookmark. openLink leaves the list: it resets MainActivity.currentTab and starts MainActivity
 * with the link under the "linkLoad" extra.
 */
package app.media.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ui.AppUtils;

import com.video.downloader.allvideodownloader.manager.MainActivity;
import com.video.downloader.allvideodownloader.manager.R;
import com.video.downloader.allvideodownloader.manager.activity.BookmarksActivity.BookmarkActionHandler;

import callback.BookmarkActionListener;

import model.Bookmark;

import java.util.List;

public final class BookmarksAdapter extends RecyclerView.Adapter<BookmarksAdapter.BookmarkViewHolder> {

    public final Context context;
    /**
     * Not final, so the list can be swapped. A null list shows as an empty list.
     */
    public List<Bookmark> items;
    public final BookmarkActionListener listener;

    public BookmarksAdapter(Context context, List<Bookmark> items, BookmarkActionHandler listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Static; it uses the adapter only for its context. The static field is written before
     * startActivity, so it already holds 0 when MainActivity starts.
     */
    public static void openLink(BookmarksAdapter adapter, String link) {
        MainActivity.currentTab = 0;
        Bundle bundle = new Bundle();
        bundle.putString("linkLoad", link);
        Context context = adapter.context;
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached while items is
        // unset.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BookmarkViewHolder holder, int position) {
        Bookmark bookmark = items.get(position);

        // The sample entry and the index page are matched by title or by link, and either match
        // gets the app logo. Every other bookmark has its photo field decoded as Base64 into the
        // thumbnail.
        if (bookmark.title.equals(AppUtils.SAMPLE_NAME) || bookmark.linkUrl.equals(context.getResources().getString(R.string.index_page))) {
            holder.thumbnail.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_logo));
        } else {
            Bitmap thumbnailBitmap = AppUtils.decodeBase64Bitmap(bookmark.photo);
            holder.thumbnail.setImageBitmap(thumbnailBitmap);
        }

        holder.titleView.setText(bookmark.title);
        holder.linkView.setText(bookmark.linkUrl);

        // New listeners are made on every bind, so a recycled holder never keeps the previous
        // bookmark.
        holder.itemView.setOnClickListener(new BookmarkOpenClickListener(this, bookmark));

        holder.menuButton.setOnClickListener(new BookmarkMenuClickListener(this, bookmark, holder));
    }

    @NonNull
    @Override
    public BookmarkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_item_bookmarks, parent, false);
        return new BookmarkViewHolder(itemView);
    }

    public final class BookmarkViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final ImageView menuButton;
        public final TextView titleView;
        public final TextView linkView;

        public BookmarkViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_preview_bookmarks);
            menuButton = itemView.findViewById(R.id.iv_menu_bookmarks);
            titleView = itemView.findViewById(R.id.tv_title_bookmarks);
            linkView = itemView.findViewById(R.id.tv_link_bookmarks);
        }
    }
}
