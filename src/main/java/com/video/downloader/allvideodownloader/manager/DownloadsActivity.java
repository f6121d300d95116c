/*
 * Shows the downloads screen: a toolbar with an up button, and three tabs bound to a ViewPager2
 * whose pages come from MainPagerAdapter. onCreate builds the tabs, sets the adapter, attaches a
 * TabLayoutMediator that names the tabs by page position, and starts the Mobile Ads SDK. The up
 * arrow acts as back, and regaining window focus reapplies full-screen mode.
 */
package com.video.downloader.allvideodownloader.manager;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.media.list.MainPagerAdapter;

import java.text.SimpleDateFormat;

import app.ads.ui.AppUtils;

public class DownloadsActivity extends AppCompatActivity {


    public TabLayout tabLayout;
    public ViewPager2 viewPager;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads);


        // setSupportActionBar makes this toolbar the bar that getSupportActionBar returns below.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        // The mediator replaces these tabs when it attaches, because it rebuilds the TabLayout
        // from the adapter's pages.
        TabLayout.Tab videosTab = tabLayout.newTab();
        videosTab.setText(getString(R.string.Videos));
        tabLayout.addTab(videosTab);
        TabLayout.Tab audiosTab = tabLayout.newTab();
        audiosTab.setText(getString(R.string.Audios));
        tabLayout.addTab(audiosTab);
        TabLayout.Tab imagesTab = tabLayout.newTab();
        imagesTab.setText(getString(R.string.Images));
        tabLayout.addTab(imagesTab);
        tabLayout.setTabGravity(com.google.android.material.tabs.TabLayout.GRAVITY_FILL);
        // The adapter must be set before attach(), which throws if the ViewPager2 has no adapter.
        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(DownloadsActivity.this);
        viewPager.setAdapter(mainPagerAdapter);
        // Pages 0, 1, 2 list the folder types 1, 2, 3: videos, audios, images.
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab tab, int position) {
                // Every position past 1 gets the Images label; for example, position 2 shows
                // Images.
                if (position == 0) {
                    tab.setText(getResources().getString(R.string.Videos));
                    tab.setText(getResources().getString(R.string.Videos));

                } else if (position == 1) {
                    tab.setText(getResources().getString(R.string.Audios));
                } else {
                    tab.setText(getResources().getString(R.string.Images));
                }

            }
        });

        // Links pager page changes and tab selections both ways.
        mediator.attach();


        // Runs on each onCreate, including recreation after a rotation, and reports completion to
        // AdsInitializationListener.
        MobileAds.initialize(this, new AdsInitializationListener());


    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home is the toolbar's up arrow enabled in onCreate; the super call still runs
            // afterwards and its result is returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs each time focus is regained, so the flags are reapplied after something else, such
        // as a dialog, has held focus.
        if (hasFocus) {
            Window window = getWindow();
            // Touches AppUtils so its static state is initialised.
            SimpleDateFormat dateFormat = AppUtils.dateFormat;
            if (window != null) {
                // Immersive sticky full screen with hidden navigation.
                window.getDecorView().setSystemUiVisibility(5638);
            }
        }
    }
}
