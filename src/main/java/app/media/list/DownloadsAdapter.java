/*
 * Lists downloaded files of one media kind, chosen by the mediaType code passed in. Each bind
 * shows the file name and loads a thumbnail through Glide, either from the file itself or, for
 * audio, from a placeholder drawable. It also gives the thumbnail and the menu icon listeners that
 * hold the row position. Those listeners read files at click time, and DownloadMenuItemListener
 * swaps in a new list after a delete.
 */
package app.media.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.video.downloader.allvideodownloader.manager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class DownloadsAdapter extends RecyclerView.Adapter<DownloadsAdapter.DownloadViewHolder> {
    /**
     * Replaced as a whole after a delete. getItemCount reads its size with no null check, so it
     * must be set before the list is shown.
     */
    public List<File> files;
    public final Context context;
    /**
     * Uses the same codes OpenFileClickListener checks: 1 is video, 2 is audio, 3 is image.
     */
    public final int mediaType;

    public DownloadsAdapter(ArrayList<File> allFiles, FragmentActivity fragmentActivity, int i) {
        this.files = allFiles;
        this.context = fragmentActivity;
        this.mediaType = i;
    }

    public final int getItemCount() {
        return this.files.size();
    }

    public final void onBindViewHolder(@NonNull DownloadViewHolder holder, int position) {
        holder.nameView.setText(this.files.get(position).getName());
        Uri uri = Uri.fromFile(this.files.get(position).getAbsoluteFile());
        // audio files have no preview frame, show a placeholder drawable instead
        if (this.mediaType == 2) {
            StringBuilder sb = new StringBuilder();
            sb.append("android.resource://");
            sb.append(this.context.getApplicationContext().getPackageName());
            sb.append("/drawable/");
            sb.append("thumbnil_no_preview");
            uri = Uri.parse(sb.toString());
        }
        RequestBuilder<Bitmap> requestBuilder = Glide.with(this.context).asBitmap().load(uri);
        // The load is tied to the context's lifecycle and replaces any earlier request on this
        // recycled ImageView.
        requestBuilder.into(holder.thumbnailView);
        // The position is captured at bind time, and the file is looked up from files only when
        // the click happens.
        holder.thumbnailView.setOnClickListener(new OpenFileClickListener(this, position));
        holder.menuView.setOnClickListener(new MenuClickListener(this, position));
    }

    @NonNull
    public final DownloadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DownloadViewHolder(LayoutInflater.from(this.context).inflate(R.layout.download_item, parent, false));
    }

    public static final class DownloadViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final ImageView thumbnailView;
        public final ImageView menuView;

        public DownloadViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.downloadCompletedName);
            thumbnailView = itemView.findViewById(R.id.downloadThumnail);
            menuView = itemView.findViewById(R.id.download_menu);
        }
    }
}
