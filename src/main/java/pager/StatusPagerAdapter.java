/*
 * Feeds a two-page pager with one image fragment and one video fragment, both created along with
 * the adapter, and titles the pages to match.
 */
package pager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.video.downloader.allvideodownloader.manager.StatusSaver.fragments.ImageFragment;
import com.video.downloader.allvideodownloader.manager.StatusSaver.fragments.VideoFragment;

/**
 * The WhatsApp status tabs: images, then videos.
 */
public class StatusPagerAdapter extends FragmentPagerAdapter {
    public final ImageFragment imageFragment = new ImageFragment();
    public final VideoFragment videoFragment = new VideoFragment();

    public StatusPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int i) {
        // Any position other than 0 maps to the video page; the fragments are made once per
        // adapter, so getItem hands back the same instance each time.
        return i == 0 ? imageFragment : videoFragment;
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int i) {
        return i == 0 ? "images" : "videos";
    }
}
