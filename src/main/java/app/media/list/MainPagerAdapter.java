/*
 * Pager adapter with a fixed three pages, each a VideoListFragment for one media type.
 * FragmentStateAdapter creates each page's fragment on demand through createFragment.
 */
package app.media.list;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.browser.VideoListFragment;

public final class MainPagerAdapter extends FragmentStateAdapter {
    @Override
    public final int getItemCount() {
        // Must match the three types that createFragment maps positions to.
        return 3;
    }

    public MainPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public Fragment createFragment(int position) {
        // Page 0, 1, 2 show folder type 1 (videos), 2 (audios), 3 (images).
        return new VideoListFragment(position + 1);
    }
}
