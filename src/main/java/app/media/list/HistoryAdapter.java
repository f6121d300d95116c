/*
 * Lists browsing history entries, each with a preview image, a title and a link. Binding attaches
 * two listeners per row that carry this adapter and the row's item: one on the whole row and one
 * on its menu icon. The static openLink helper starts MainActivity with a link to load.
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
import com.video.downloader.allvideodownloader.manager.activity.HistoryActivity.HistoryActivityHandler;

import java.util.List;

import callback.HistoryActivityListener;
import model.HistoryItem;

public final class HistoryAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Not final, so the owner can swap in a new list; a notify call on this adapter must follow
     * for the rows to change.
     */
    public List<HistoryItem> items;
    public final HistoryActivityListener listener;

    /**
     * Resets the static MainActivity.currentTab to 0 first, then passes the link under the
     * "linkLoad" key. If the adapter's context is not an Activity, starting an activity from it
     * needs FLAG_ACTIVITY_NEW_TASK.
     */
    public static void openLink(HistoryAdapter adapter, String str) {
        MainActivity.currentTab = 0;
        Bundle bundle = new Bundle();
        bundle.putString("linkLoad", str);
        Intent intent = new Intent(adapter.context, MainActivity.class);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }

    public HistoryAdapter(Context context, List list, HistoryActivityHandler historyActivityHandler) {
        this.context = context;
        this.items = list;
        this.listener = historyActivityHandler;
    }

    public final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView previewView, menuButton;
        public final TextView titleView, linkView;

        public HistoryViewHolder(@NonNull View view) {
            super(view);
            this.previewView = view.findViewById(R.id.iv_preview_history);
            this.menuButton = view.findViewById(R.id.iv_menu_history);
            this.titleView = view.findViewById(R.id.tv_title_history);
            this.linkView = view.findViewById(R.id.tv_link_history);
        }
    }

    @Override
    public final int getItemCount() {
        List<HistoryItem> list = this.items;
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
        HistoryItem historyItem = this.items.get(i);
        String str = historyItem.title;
        // Real pages show their stored base64 preview; entries titled SAMPLE_NAME or linking to
        // the index_page string get the app logo. The title must be non-null, and so must linkUrl
        // whenever the title differs from SAMPLE_NAME.
        if (!str.equals(AppUtils.SAMPLE_NAME) && !historyItem.linkUrl.equals(context.getResources().getString(com.video.downloader.allvideodownloader.manager.R.string.index_page))) {
            Bitmap bitmap = AppUtils.decodeBase64Bitmap(historyItem.photo);
            historyViewHolder.previewView.setImageBitmap(bitmap);
        } else {
            historyViewHolder.previewView.setImageDrawable(context.getResources().getDrawable(com.video.downloader.allvideodownloader.manager.R.drawable.ic_logo));
        }

        historyViewHolder.titleView.setText(historyItem.title);
        historyViewHolder.linkView.setText(historyItem.linkUrl);
        // Listeners are rebuilt on each bind, so a recycled row acts on its current item.
        historyViewHolder.itemView.setOnClickListener(new HistoryOpenTabListener(this, historyItem));
        // Unlike the row listener, the menu listener also receives the holder.
        historyViewHolder.menuButton.setOnClickListener(new HistoryItemClickListener(this, historyItem, historyViewHolder));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the adapter's context rather than the parent's, without attaching, since
        // RecyclerView adds the view itself.
        return new HistoryViewHolder(LayoutInflater.from(this.context).inflate(com.video.downloader.allvideodownloader.manager.R.layout.layout_item_history, viewGroup, false));
    }
}
