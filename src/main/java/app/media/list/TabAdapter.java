/*
 * Shows the browser's open tabs as cards in a RecyclerView, each with a title, a stored
 * screenshot, a scaled live WebView of the page and a delete button. Each card's colors and
 * incognito mask come from two int flags on its TabItem, selectTab and incognito. Binding gives
 * every card three listeners that carry this adapter and the tab. TabClickListener on the card and
 * TabSelectListener on the preview icon both call the handler's openTab, while TabDeleteListener
 * removes the tab from the database and reloads the list into this adapter.
 */
package app.media.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ui.AppUtils;

import com.video.downloader.allvideodownloader.manager.R;
import com.video.downloader.allvideodownloader.manager.activity.NewTabActivityHandler;

import java.util.List;

import listeners.NewTabActivityListener;
import model.TabItem;

public final class TabAdapter extends RecyclerView.Adapter {
    /**
     * Not final, because TabDeleteListener replaces it with a fresh database list before calling
     * notifyDataSetChanged.
     */
    public List<TabItem> tabs;
    /**
     * The click listeners cast this to NewTabActivityHandler, which the constructor's parameter
     * type already guarantees.
     */
    public final NewTabActivityListener listener;
    public final Context context;

    public final class TabViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final ImageView previewView;
        public final ImageView deleteButton;
        public final ImageView previewButton;
        public final WebView webPreview;
        public final LinearLayout incognitoBackground;
        public final ImageView incognitoMask;
        public final CardView cardView;

        public TabViewHolder(@NonNull View view) {
            super(view);
            this.titleView = view.findViewById(R.id.tv_title_header);
            this.previewView = view.findViewById(R.id.iv_header_preview);
            this.deleteButton = view.findViewById(R.id.iv_delete_item);
            this.previewButton = view.findViewById(R.id.iv_preview);
            this.webPreview = view.findViewById(R.id.wv_preview);
            this.incognitoBackground = view.findViewById(R.id.ll_bg_incognito);
            this.incognitoMask = view.findViewById(R.id.iv_mask);
            this.cardView = view.findViewById(R.id.cv_bg_item);
            LinearLayout itemLayout = view.findViewById(R.id.ll_item);
        }
    }

    public TabAdapter(Context context, List list, NewTabActivityHandler newTabActivityHandler) {
        this.context = context;
        this.tabs = list;
        this.listener = newTabActivityHandler;
    }

    @Override
    public final int getItemCount() {
        List<TabItem> list = this.tabs;
        return list == null ? 0 : list.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        TabViewHolder tabViewHolder = (TabViewHolder) holder;
        TabItem tabItem = this.tabs.get(i);
        String str = tabItem.title;
        // A tab titled exactly "index.html" shows the new_tab string instead; any other title,
        // including an empty one, is shown as is. The title must be non-null.
        if (str.equals("index.html")) {
            tabViewHolder.titleView.setText(context.getResources().getString(com.video.downloader.allvideodownloader.manager.R.string.new_tab));
        } else {
            tabViewHolder.titleView.setText(tabItem.title);
        }

        // A TextView only scrolls a marquee ellipsis while it is selected, so this lets long
        // titles move when the layout asks for marquee.
        tabViewHolder.titleView.setSelected(true);
        // Delete is VISIBLE only when more than one tab exists and GONE otherwise. This
        // means the last tab can never be deleted, which keeps TabDeleteListener's neighbour index
        // in range.
        if (this.tabs.size() > 1) {
            tabViewHolder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            tabViewHolder.deleteButton.setVisibility(View.GONE);
        }

        String preview = tabItem.photo;
        // photo must be non-null. A non-empty value is decoded as a base64 bitmap, and an empty
        // one shows the new-tab logo.
        if (!preview.equals("")) {
            tabViewHolder.previewView.setImageBitmap(AppUtils.decodeBase64Bitmap(preview));
        } else {
            tabViewHolder.previewView.setImageDrawable(context.getResources().getDrawable(com.video.downloader.allvideodownloader.manager.R.drawable.ic_logo_new_tab));
        }

        int selected = tabItem.selectTab;
        int incognito = tabItem.incognito;
        // The two flags give four looks: a selected normal tab is red with white text, an
        // unselected normal tab is white with black text, a selected incognito tab is dark with
        // the selected mask, and every other pair is grey with the unselected mask. For example,
        // selectTab 0 with incognito 1 fails the first two tests and passes the third, giving
        // grey.
        if (selected == 1 && incognito == 0) {
            tabViewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(com.video.downloader.allvideodownloader.manager.R.color.color_F34E4E));
            tabViewHolder.titleView.setTextColor(context.getResources().getColor(com.video.downloader.allvideodownloader.manager.R.color.color_FFFFFF));
            tabViewHolder.deleteButton.setColorFilter(context.getResources().getColor(com.video.downloader.allvideodownloader.manager.R.color.color_FFFFFF));
            // The incognito layer is hidden for normal tabs, so its mask image is not set in these
            // two branches.
            tabViewHolder.incognitoBackground.setVisibility(View.GONE);
        } else if (selected == 0 && incognito == 0) {
            tabViewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(com.video.downloader.allvideodownloader.manager.R.color.color_FFFFFF));
            tabViewHolder.titleView.setTextColor(context.getResources().getColor(com.video.downloader.allvideodownloader.manager.R.color.color_000000));
            tabViewHolder.deleteButton.setColorFilter(context.getResources().getColor(com.video.downloader.allvideodownloader.manager.R.color.color_000000));
            tabViewHolder.incognitoBackground.setVisibility(View.GONE);
        } else if (selected != 1 || incognito != 1) {
            tabViewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(com.video.downloader.allvideodownloader.manager.R.color.color_878585));
            tabViewHolder.titleView.setTextColor(context.getResources().getColor(com.video.downloader.allvideodownloader.manager.R.color.color_FFFFFF));
            tabViewHolder.deleteButton.setColorFilter(context.getResources().getColor(com.video.downloader.allvideodownloader.manager.R.color.color_FFFFFF));
            tabViewHolder.incognitoBackground.setVisibility(View.VISIBLE);
            tabViewHolder.incognitoMask.setImageDrawable(context.getResources().getDrawable(com.video.downloader.allvideodownloader.manager.R.drawable.ic_mask_incognito_not_select));
        } else {
            tabViewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(com.video.downloader.allvideodownloader.manager.R.color.color_171717));
            tabViewHolder.titleView.setTextColor(context.getResources().getColor(com.video.downloader.allvideodownloader.manager.R.color.color_FFFFFF));
            tabViewHolder.deleteButton.setColorFilter(context.getResources().getColor(com.video.downloader.allvideodownloader.manager.R.color.color_FFFFFF));
            tabViewHolder.incognitoBackground.setVisibility(View.VISIBLE);
            tabViewHolder.incognitoMask.setImageDrawable(context.getResources().getDrawable(com.video.downloader.allvideodownloader.manager.R.drawable.ic_mask_incognito_select));
        }

        WebView webView = tabViewHolder.webPreview;
        // 50 starts the page at half scale so more of it fits in the small card.
        webView.setInitialScale(50);
        // The page reloads on every bind, including each time notifyDataSetChanged rebinds all
        // cards.
        webView.loadUrl(tabItem.linkUrl);
        // Listeners are rebuilt each bind, so a recycled card stays bound to its current tab.
        tabViewHolder.itemView.setOnClickListener(new TabClickListener(this, tabItem));
        tabViewHolder.previewButton.setOnClickListener(new TabSelectListener(this, tabItem));
        tabViewHolder.deleteButton.setOnClickListener(new TabDeleteListener(this, tabItem));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the adapter's context and leaves attaching the view to RecyclerView.
        return new TabViewHolder(LayoutInflater.from(this.context).inflate(com.video.downloader.allvideodownloader.manager.R.layout.layout_item_new_tab, viewGroup, false));
    }
}
