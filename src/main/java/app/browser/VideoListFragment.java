/*
 * Lists the files of one download folder, chosen by folder type, in a two-column grid. The type
 * lives in a field and in the fragment arguments, and onCreate reads it back from the arguments so
 * a fragment re-created by the system shows the same folder. The view is inflated and filled once,
 * then reused.
 */
package app.browser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ui.LocaleHelper;
import app.media.list.DownloadsAdapter;
import app.storage.StoragePaths;

import com.video.downloader.allvideodownloader.manager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class VideoListFragment extends Fragment {

    public View rootView;
    public RecyclerView videoList;
    public int folderType;

    /**
     * Empty constructor the framework uses when re-creating the fragment; the folder type then
     * comes from the saved arguments.
     */
    public VideoListFragment() {
    }

    public VideoListFragment(int folderType) {
        this.folderType = folderType;
        Bundle arguments = new Bundle();
        arguments.putInt("folderType", folderType);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LocaleHelper.applyLanguage(getContext());
        super.onCreate(savedInstanceState);

        // A fragment that the system re-creates gets its folder back from the arguments.
        folderType = getArguments().getInt("folderType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Later calls return the cached view without rescanning, so files added meanwhile only
        // show once the fragment is created anew.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_videos, container, false);
            videoList = rootView.findViewById(R.id.downloadsCompletedList);

            // 1 = videos, 2 = audios, 3 = images
            File path = new File(StoragePaths.videosPath);
            // Any type other than 2 or 3, such as 0 or 1, keeps the videos folder.
            if (folderType == 2) {
                path = new File(StoragePaths.audiosPath);
            }
            if (folderType == 3) {
                path = new File(StoragePaths.imagesPath);
            }

            // A folder that can't be listed (no read access, or not a folder) leaves the list blank.
            if (path.exists() && path.listFiles() != null) {
                ArrayList<File> downloadsList = new ArrayList(Arrays.asList(path.listFiles()));

                // An empty folder sets no adapter, leaving the grid blank.
                if (!downloadsList.isEmpty()) {
                    DownloadsAdapter adapter = new DownloadsAdapter(downloadsList, getActivity(), folderType);
                    videoList.setAdapter(adapter);
                    videoList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                    videoList.setHasFixedSize(true);
                }
            }
        }
        return rootView;
    }
}
