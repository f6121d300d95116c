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
import java.util.ArrayList;

import app.ads.ui.AppUtils;

public class DownloadsActivity extends AppCompatActivity {


    public TabLayout tabLayout;
    public ViewPager2 viewPager;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads);


        Toolbar toolbar = findViewById(R.id.toolbar);
        e().x(toolbar);
        if (f() != null) {
            f().m(true);
            f().n();
        }
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        TabLayout.Tab videosTab = tabLayout.h();
        videosTab.a(getString(R.string.Videos));
        // The same label is used for the second and third tabs.
        tabLayout.a(videosTab, tabLayout.b.isEmpty());
        TabLayout.Tab audiosTab = tabLayout.h();
        audiosTab.a(getString(R.string.Audios));
        tabLayout.a(audiosTab, tabLayout.b.isEmpty());
        TabLayout.Tab secondAudiosTab = tabLayout.h();
        secondAudiosTab.a(getString(R.string.Audios));
        tabLayout.a(secondAudiosTab, tabLayout.b.isEmpty());
        tabLayout.setTabGravity(com.google.android.material.tabs.TabLayout.GRAVITY_FILL);
        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(DownloadsActivity.this);
        viewPager.setAdapter(mainPagerAdapter);
        // Position 0 is labelled Videos, and every other position is labelled Audios.
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab tab, int position) {
                if (position == 0) {
                    tab.setText(getResources().getString(R.string.Videos));
                    tab.setText(getResources().getString(R.string.Videos));

                } else {
                    tab.setText(getResources().getString(R.string.Audios));
                }

            }
        });

        // Attach the mediator: link pager page changes and tab selections both ways.
        if (mediator.e) {
            // The mediator may be attached only once.
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        mediator.d = viewPager.getAdapter();
        // The adapter has to be set before attaching, which is why setAdapter runs first.
        if (mediator.d == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        // The flag is set only after the adapter check passes, so a failed attach leaves the
        // mediator unattached.
        mediator.e = true;
        TabLayoutMediator.TabLayoutOnPageChangeCallback pageChangeCallback =
                new TabLayoutMediator.TabLayoutOnPageChangeCallback(tabLayout);
        viewPager.d.a.add(pageChangeCallback);
        TabLayoutMediator.ViewPagerOnTabSelectedListener tabSelectedListener =
                new TabLayoutMediator.ViewPagerOnTabSelectedListener(viewPager, true);
        ArrayList<TabLayout.BaseOnTabSelectedListener> selectedListeners = tabLayout.J;
        // The contains check keeps a repeated attach from registering a second tab-selection
        // listener.
        if (!selectedListeners.contains(tabSelectedListener)) {
            selectedListeners.add(tabSelectedListener);
        }
        TabLayoutMediator.PagerAdapterObserver adapterObserver = mediator.new PagerAdapterObserver();
        // Registers an observer on the pager adapter so it sees adapter data changes.
        mediator.d.registerAdapterDataObserver(adapterObserver);
        mediator.a();
        tabLayout.m(viewPager.getCurrentItem(), 0.0F, true, true);


        // Runs on every onCreate, including recreation; the listener ignores the result.
        MobileAds.initialize(this, new AdsInitializationListener());


    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home acts like Back, and the event still falls through to the default handling.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The UI flags are reapplied each time the window regains focus.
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
