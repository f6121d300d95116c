package dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.video.downloader.allvideodownloader.manager.R;

import model.DownloadItem;

/**
 * Preview of a found video or audio: its name and size, played by the device's player or its link
 * shared.
 */
public class ShareOptionsDialog extends DialogFragment {
    public final DownloadItem item;
    public final String size;

    public ShareOptionsDialog(DownloadItem item, String size) {
        this.item = item;
        this.size = size;
    }

    /** The system re-creates a showing dialog with this (after a rotation, say); with no item it closes. */
    public ShareOptionsDialog() {
        this(null, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (item == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String mime = item.type == 2 ? "audio/*" : "video/*";
        return new AlertDialog.Builder(requireContext())
                .setTitle(item.name)
                .setMessage(item.url + (size == null ? "" : "\n" + size))
                .setPositiveButton(R.string.preview, (d, w) -> startActivity(Intent.createChooser(
                        new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(item.url), mime), item.name)))
                .setNeutralButton(R.string.share_link, (d, w) -> startActivity(Intent.createChooser(
                        new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, item.url), item.name)))
                .create();
    }
}
