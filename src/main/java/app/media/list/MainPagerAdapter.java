package app.media.list;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class MainPagerAdapter extends FragmentStateAdapter {
    @Override
    public final int getItemCount() {
        // The pager always has exactly three pages.
        return 3;
    }

    protected MainPagerAdapter() {
        super(null);
    }
}
