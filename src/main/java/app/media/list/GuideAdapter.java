/*
 * Shows guide entries in a RecyclerView, with an image, a title and a text per row taken from a
 * GuideItem. The list passed in is kept by reference, so later changes to it show only after the
 * owner notifies the adapter.
 */
package app.media.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.downloader.allvideodownloader.manager.R;

import java.util.ArrayList;

import app.guide.GuideItem;

public final class GuideAdapter extends RecyclerView.Adapter {
    public final ArrayList<GuideItem> items;
    public final Context context;

    public final class GuideViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView titleView, contentView;

        public GuideViewHolder(@NonNull View view) {
            super(view);
            this.imageView = view.findViewById(R.id.img_guide);
            this.titleView = view.findViewById(R.id.tv_title);
            this.contentView = view.findViewById(R.id.tv_content);
        }
    }

    @Override
    public final int getItemCount() {
        ArrayList<GuideItem> arrayList = this.items;
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    public GuideAdapter(Context context, ArrayList arrayList) {
        this.items = arrayList;
        this.context = context;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        GuideViewHolder guideViewHolder = (GuideViewHolder) holder;
        // This is only called for positions below getItemCount, so the list is non-null here.
        GuideItem guideItem = this.items.get(i);
        // imageRes is a drawable resource id, which setImageResource resolves itself.
        guideViewHolder.imageView.setImageResource(guideItem.imageRes);
        guideViewHolder.titleView.setText(guideItem.title);
        guideViewHolder.contentView.setText(guideItem.content);
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view is inflated against the parent for its layout params but not attached, because
        // RecyclerView adds it.
        return new GuideViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(com.video.downloader.allvideodownloader.manager.R.layout.item_guid, viewGroup, false));
    }
}
