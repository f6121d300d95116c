/*
 * A bottom sheet whose list of found media is filled by a DownloadResultAdapter for one type. The
 * type is kept in the fragment's arguments so that it survives re-creation. The view reads it back
 * from there each time it is created.
 */
package app.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.list.DownloadResultAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.video.downloader.allvideodownloader.manager.R;

/**
 * Lists the media of one type found on the page: 1 videos, 2 audios, 3 images.
 */
public class MediaSheetFragment extends BottomSheetDialogFragment {
    public int type;

    /**
     * This no-argument constructor lets the framework re-create the fragment. The type then comes
     * from the saved arguments.
     */
    public MediaSheetFragment() {
    }

    public MediaSheetFragment(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Falls back to 1 when the arguments hold no type.
        type = requireArguments().getInt("type", 1);
        View view = inflater.inflate(R.layout.fragment_videos, container, false);
        RecyclerView list = view.findViewById(R.id.downloadsCompletedList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new DownloadResultAdapter(requireActivity(), type, requireActivity()));
        return view;
    }
}
