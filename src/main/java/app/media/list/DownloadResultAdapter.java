/*
 * Shows found media of one kind in a RecyclerView. The adapter holds no list of its own: it reads
 * both the count and each item from the shared FoundMedia store by its type number, so that store
 * must be in step with what the RecyclerView was last notified of. Each bind hands the row's item,
 * together with this adapter, to three click listeners: ImageClickListener on the poster,
 * DownloadDialogListener on the download button and PreviewClickListener on the preview button.
 */
package app.media.list;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import app.media.FoundMedia;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.video.downloader.allvideodownloader.manager.R;

import model.DownloadItem;

public final class DownloadResultAdapter extends RecyclerView.Adapter {
    /**
     * 1 for videos, 2 for audios, 3 for images. It is fixed at construction and used both for
     * counting and for fetching items.
     */
    public final int type;
    /**
     * Also hosts what the click listeners open; the dialog listeners cast it to FragmentActivity,
     * so it must be one.
     */
    public final Context context;
    public final Activity activity;

    public final class DownloadResultViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final ImageView posterView;
        public final TextView sizeView;
        public final Button downloadButton, previewButton;

        public DownloadResultViewHolder(@NonNull View view) {
            super(view);
            posterView = view.findViewById(R.id.iv_poster);
            nameView = view.findViewById(R.id.tv_film_name);
            downloadButton = view.findViewById(R.id.btnDownload);
            sizeView = view.findViewById(R.id.txtVidSize);
            previewButton = view.findViewById(R.id.btnPreview);
        }
    }

    @Override
    public final int getItemCount() {
        // The type selects the list of FoundMedia: 1 videos, 2 audios, 3 images. Any other
        // type gives null, and size() throws NullPointerException.
        int i = this.type;
        return (i == 1 ? FoundMedia.INSTANCE.videos
                : i == 3 ? FoundMedia.INSTANCE.images : i == 2 ? FoundMedia.INSTANCE.audios : null)
                .size();
    }

    public DownloadResultAdapter(Context context, int i, FragmentActivity fragmentActivity) {
        this.context = context;
        this.activity = fragmentActivity;
        this.type = i;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        DownloadResultViewHolder downloadResultViewHolder = (DownloadResultViewHolder) holder;
        // Items are fetched by type and position from FoundMedia, not from a field of this adapter.
        DownloadItem item = FoundMedia.item(type, i);
        String str = item.size;
        // A null or empty size leaves the size label untouched.
        if (str != null && !str.equals("")) {
            downloadResultViewHolder.sizeView.setText(item.size);
        }
        // Concatenating with "" shows a null name as the text "null" instead of throwing.
        downloadResultViewHolder.nameView.setText("" + item.name);
        ImageView imageView = downloadResultViewHolder.posterView;
        // Only images (type 3) load their url into the poster through Glide.
        if (type == 3) {
            Glide.with(this.context).load(item.url).into(imageView);
        }
        // New listeners are set on every bind, so a recycled holder acts on its current item and
        // not on an earlier one.
        imageView.setOnClickListener(new ImageClickListener(this, item));
        downloadResultViewHolder.downloadButton.setOnClickListener(new DownloadDialogListener(this, item));
        downloadResultViewHolder.previewButton.setOnClickListener(new PreviewClickListener(this, item));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView adds the
        // view itself.
        return new DownloadResultViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(com.video.downloader.allvideodownloader.manager.R.layout.download_result_list, viewGroup, false));
    }
}
