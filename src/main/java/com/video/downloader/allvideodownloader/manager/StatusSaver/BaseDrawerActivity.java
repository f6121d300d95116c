/*
 * Hosts the main status screen: a toolbar used as the action bar, a navigation drawer opened from
 * the toolbar, and a ViewPager of pages from StatusPagerAdapter with tabs that follow it. onCreate
 * wires these in order, because the drawer toggle needs both the toolbar and the drawer, and the
 * tabs read the pager's adapter. Back presses first close an open drawer, then go through a timed
 * two-press exit held in exitPending. Each resume marks the WhatsApp drawer entry as checked.
 */
package com.video.downloader.allvideodownloader.manager.StatusSaver;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.video.downloader.allvideodownloader.manager.R;

import java.util.ArrayList;

import pager.StatusPagerAdapter;

public class BaseDrawerActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    @BindView(R.id.tabslayout)
    TabLayout tabLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * True during the two seconds after a first back press on an empty back stack. A second press
     * in that window finishes the activity.
     */
    public boolean exitPending = false;

    /**
     * Closing an open drawer consumes the press. The two-press exit applies only when the fragment
     * back stack is empty. Otherwise the default handling pops the stack.
     */
    @Override
    public final void onBackPressed() {
        drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            if (this.exitPending) {
                finish();
                return;
            }
            // Set before the toast and timer, so a quick second press sees it and exits.
            this.exitPending = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            // The Handler uses the looper of the calling UI thread, so the reset runs on that
            // thread after 2000 ms. For example, presses 1.5 s apart exit, while presses 3 s apart
            // only show the toast again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    BaseDrawerActivity.this.exitPending = false;
                }
            }, 2000);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_base_drawer);
        ButterKnife.bind(this, getWindow().getDecorView());
        this.toolbar = findViewById(R.id.toolbar);
        // The toolbar must be the action bar before the drawer toggle is built against it.
        getDelegate().setSupportActionBar(this.toolbar);
        this.drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle puts the drawer icon in the toolbar and opens or closes the drawer. The two
        // strings describe those actions for accessibility.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, this.drawerLayout, this.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        this.drawerLayout.addDrawerListener(toggle);
        // Matches the icon to the drawer's current open or closed state once the toggle is
        // registered as a listener.
        toggle.syncState();
        this.navigationView = findViewById(R.id.nav_view);
        // Drawer item taps arrive in onNavigationItemSelected.
        this.navigationView.setNavigationItemSelectedListener(this);
        this.viewPager = findViewById(R.id.viewpager);
        this.tabLayout = findViewById(R.id.tabslayout);
        this.toolbar = findViewById(R.id.toolbar);
        // The pager's fragments are managed by this activity's support FragmentManager.
        this.viewPager.setAdapter(new StatusPagerAdapter(getSupportFragmentManager()));
        // Tabs take their labels from the adapter's page titles, and the tabs and pager follow
        // each other's selection.
        this.tabLayout.setupWithViewPager(this.viewPager);
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        // Returning false tells NavigationView not to show the tapped item as selected.
        return false;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated main menu visible.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        menuItem.getItemId();
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the WhatsApp entry is checked again even if
        // another one was checked before leaving.
        this.navigationView.setCheckedItem(R.id.nav_whatsapp);
    }
}
