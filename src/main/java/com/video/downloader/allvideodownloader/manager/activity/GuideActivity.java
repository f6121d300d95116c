/*
 * Runs a three-page onboarding pager with a row of dot indicators. The back and next buttons
 * change meaning on each page. The pager shows the GuideAdapter slides with a margin, scale and
 * fade transform, and neighbouring pages are allowed to draw outside their bounds. Each time a
 * page is selected, the callback rebuilds the button listeners and indicators for that position.
 * On the last page, next opens MainActivity. The system back key also opens MainActivity.
 */
package com.video.downloader.allvideodownloader.manager.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewpager2.widget.MarginPageTransformer;

import app.ads.ui.LocaleHelper;
import app.media.list.GuideAdapter;
import app.screens.BackClickListener;
import app.screens.ImmersiveActivity;

import com.video.downloader.allvideodownloader.manager.MainActivity;
import com.video.downloader.allvideodownloader.manager.R;

import app.guide.GuideItem;

import java.util.ArrayList;

public class GuideActivity extends ImmersiveActivity {
    public static final int DEFAULT_INT=0;
    public ArrayList<GuideItem> slides;
    public ViewPager2 viewPager;
    public ImageView skipButton, nextButton;
    public TextView backButton;
    /**
     * Counts how many times the second page has been selected. Its only use is the
     * greater-than-zero check on the first page.
     */
    public int pageVisits = 0;
    public ImageView[] dots;
    public LinearLayout dotsLayout;

    /**
     * Rebuilds the indicators on every call. It clears the layout, creates three new unselected
     * dots and then marks dot index as selected. The index must be 0 to 2. The fixed count of
     * three matches the three slides added in onCreate, so adding a slide means changing both.
     */
    public void updateIndicators(int index) {
        dots = new ImageView[3];
        dotsLayout.removeAllViews();

        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageResource(R.drawable.bg_indi_unselect);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 0, 8, 0); // Điều chỉnh khoảng cách giữa các chấm
            dotsLayout.addView(dots[i], params);
        }

        if (dots.length > 0) {
            dots[index].setImageResource(R.drawable.bg_indi_select);
        }
    }

    @Override
    public void onBackPressed() {
        // Like the system back key elsewhere in this package, this goes to MainActivity and
        // finishes, so back never returns to a previous screen.
        Intent homeIntent = new Intent(GuideActivity.this, MainActivity.class);
        startActivity(homeIntent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LocaleHelper.applyLanguage(GuideActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        // Initialize views
        skipButton = findViewById(R.id.tv_skip);
        nextButton = findViewById(R.id.tv_next);
        backButton = findViewById(R.id.tv_back);
        viewPager = findViewById(R.id.view_pager2);
        dotsLayout = findViewById(R.id.layoutDots);

        // Draws the dots for page 0 before the pager is set up. The page-0 branch of the callback
        // skips this until page 1 has been visited.
        updateIndicators(0);
        // Initialize slides
        slides = new ArrayList<>();
        slides.add(new GuideItem(R.drawable.img_intro1, getResources().getString(R.string.Find_Your_Video), getResources().getString(R.string.Search_for_video)));
        slides.add(new GuideItem(R.drawable.img_intro2, getResources().getString(R.string.Play_Your_Video), getResources().getString(R.string.Tab_on_play_button)));
        slides.add(new GuideItem(R.drawable.img_intro3, getResources().getString(R.string.Download_Your_Video), getResources().getString(R.string.Tab_on_the)));

        // Setup ViewPager2 and adapter
        GuideAdapter adapter = new GuideAdapter(this, slides);
        viewPager.setAdapter(adapter);
        // With clipping off on both padding and children, scaled neighbouring pages can draw
        // outside the pager's own bounds.
        viewPager.setClipToPadding(false);
        viewPager.setClipChildren(false);
        // Keeps up to three pages on each side laid out, so the transformed neighbours stay
        // rendered while they are partly visible.
        viewPager.setOffscreenPageLimit(3);
        // ViewPager2's first child is its internal RecyclerView, so the overscroll mode is set on
        // that view.
        viewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        // Setup ViewPager2 page transformer
        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        // Transformers run in the order they are added, so ScaleFadePageTransformer is applied
        // after the margin.
        compositePageTransformer.addTransformer(new MarginPageTransformer(40));
        compositePageTransformer.addTransformer(new ScaleFadePageTransformer());
        viewPager.setPageTransformer(compositePageTransformer);

        // Setup ViewPager2 and page change callback
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @SuppressLint("InvalidAnalyticsName")
            @Override
            public void onPageSelected(int position) {
                // The listeners are recreated on every selection because each one captures
                // position. Tracing it: page 0 next goes to 1; page 1 back goes to 0 and next goes
                // to 2; page 2 back goes to 1, and next opens MainActivity and finishes.
                switch (position) {
                    case 0:
                        // On the first selection of page 0, pageVisits is 0, so the dots drawn in
                        // onCreate stay. After the user has reached page 1 and comes back,
                        // pageVisits is at least 1 and the dots are redrawn.
                        if (pageVisits > 0) {
                            updateIndicators(position);
                        }
                        // Hide back button on first page
                        backButton.setVisibility(View.GONE);

                        // Update next button click listener for position 0
                        nextButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                viewPager.setCurrentItem(position + 1);
                            }
                        });
                        break;
                    case 1:
                        pageVisits++;
                        // Update next and back button click listeners for position 1
                        updateIndicators(position);
                        // The first page hides the back button, so this page shows it again.
                        backButton.setVisibility(View.VISIBLE);
                        backButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                viewPager.setCurrentItem(0);

                            }
                        });
                        nextButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                viewPager.setCurrentItem(position + 1);
                            }
                        });
                        break;

                    case 2:
                        updateIndicators(position);
                        backButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                viewPager.setCurrentItem(position - 1);
                            }
                        });
                        nextButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                        break;
                }
            }
        });

        // Skip button click listener
        skipButton.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
