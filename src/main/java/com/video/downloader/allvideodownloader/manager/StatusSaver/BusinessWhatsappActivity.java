/*
 * Shows WhatsApp Business statuses in two tabs, images first and videos second, through a pager
 * adapter that hands out one fragment of each kind. onCreate sets the titled toolbar as the action
 * bar, shows an up arrow that acts like the Back key through goBack, then attaches the adapter to
 * the pager and links the tabs to it. The lifecycle overrides only call up to the framework.
 */
package com.video.downloader.allvideodownloader.manager.StatusSaver;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.video.downloader.allvideodownloader.manager.R;
import com.video.downloader.allvideodownloader.manager.StatusSaver.fragments.BusinessImageFragment;
import com.video.downloader.allvideodownloader.manager.StatusSaver.fragments.BusinessVideoFragment;

public class BusinessWhatsappActivity extends AppCompatActivity {
    @BindView(R.id.tabslayout)
    TabLayout tabLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Each fragment is created once, together with the adapter. FragmentPagerAdapter keeps added
     * pages in the FragmentManager and finds them again by tag, so getItem runs only for a page
     * that is not there yet.
     */
    public final class BusinessPagerAdapter extends FragmentPagerAdapter {
        public final BusinessImageFragment imageFragment = new BusinessImageFragment();
        public final BusinessVideoFragment videoFragment = new BusinessVideoFragment();

        public BusinessPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final int getCount() {
            // The count is fixed at two, so getItem and getPageTitle are asked only for positions
            // 0 and 1.
            return 2;
        }

        @Override
        public final Fragment getItem(int i) {
            // Position 0 is the image page. Any other position maps to videos.
            if (i == 0) {
                return this.imageFragment;
            }
            return this.videoFragment;
        }

        @Override
        @Nullable
        public final CharSequence getPageTitle(int i) {
            // These titles become the tab labels through setupWithViewPager.
            if (i == 0) {
                return "images";
            }
            return "videos";
        }
    }

    /**
     * Routes the toolbar's up arrow into the normal back handling, so both behave the same.
     */
    public static void goBack(BusinessWhatsappActivity businessWhatsappActivity) {
        businessWhatsappActivity.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.business_activity);
        ButterKnife.bind(this, getWindow().getDecorView());
        this.toolbar = findViewById(R.id.toolbar);
        // The title is set before the toolbar becomes the action bar.
        this.toolbar.setTitle("WhatsApp Business Statuses");
        getDelegate().setSupportActionBar(this.toolbar);
        // Set after setSupportActionBar, which replaces the toolbar's navigation listener.
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BusinessWhatsappActivity.goBack(BusinessWhatsappActivity.this);
            }
        });
        // Not null here, because the toolbar was just installed as the action bar.
        ActionBar actionBar = getSupportActionBar();
        // Shows the up arrow. Its taps go to the navigation listener set above, which calls
        // goBack.
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Enables the home element on the action bar next to the up arrow.
        actionBar.setDisplayShowHomeEnabled(true);
        this.viewPager = findViewById(R.id.viewpager);
        this.tabLayout = findViewById(R.id.tabslayout);
        // The pager's pages are fragments held by this activity's support FragmentManager.
        this.viewPager.setAdapter(new BusinessPagerAdapter(getSupportFragmentManager()));
        // Builds one tab per page, labelled from getPageTitle, and keeps tab and page selection in
        // step.
        this.tabLayout.setupWithViewPager(this.viewPager);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Uses menu_other rather than the drawer screen's main menu. Returning true shows it.
        getMenuInflater().inflate(R.menu.menu_other, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
