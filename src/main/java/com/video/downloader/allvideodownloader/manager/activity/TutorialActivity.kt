/*
 * Runs a three-page onboarding pager with dot indicators, a next button, analytics events and ads.
 * onCreate applies the saved language, decides whether to load a native ad, and checks the
 * permissions. It then draws the dots for the first page, builds the three guide items and sets up
 * the ViewPager2 with a margin-and-scale transform. Each time a page is selected,
 * PageChangeListener logs a view event, redraws the dots and gives the shared nextButton a new
 * click listener for that page. The last page's listener passes a remote-flag-and-consent result
 * to InterstitialManager.showInterOrRun with a TutorialCompletionAction.
 */
package com.video.downloader.allvideodownloader.manager.activity

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.MarginPageTransformer

import com.amazic.ads.service.AdmobApi
import com.amazic.ads.util.Admob
import com.amazic.ads.util.AdsConsentManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.video.downloader.allvideodownloader.manager.R

import app.ads.ui.InterstitialLogCallback
import app.ads.ui.InterstitialManager
import app.ads.ui.LocaleHelper
import app.ads.ui.NativeAdCallback
import app.ads.ui.RemoteConfig
import app.guide.GuideItem
import app.media.list.GuideAdapter
import app.screens.ImmersiveActivity
import app.screens.TutorialCompletionAction

import kotlin.math.abs

class TutorialActivity : ImmersiveActivity() {
    private lateinit var viewPager: ViewPager2
    private lateinit var introPages: ArrayList<GuideItem>
    private lateinit var dotsLayout: LinearLayout
    private lateinit var dots: Array<ImageView?>
    /**
     * Incremented each time page index 1 is selected; page 0 redraws its dots only after this is
     * above zero, so the first showing of page 0 keeps the dots drawn in onCreate.
     */
    var visitCount = 0
    /**
     * Assigned in onCreate; PageChangeListener dereferences it with !!, so it must be set before
     * any page is selected.
     */
    private var nextButton: ImageView? = null
    private val interstitialHelper = InterstitialManager()
    /**
     * Rebuilds the indicator from scratch on every call instead of restyling existing dots: it
     * clears dotsLayout, adds three unselected dots, then marks the one at position as selected.
     */
    fun updateDots(position: Int) {
        // The count is fixed at three to match the three pages added in onCreate; position must be
        // 0, 1 or 2 or indexing fails.
        dots = arrayOfNulls(3)
        dotsLayout.removeAllViews()
        for (i in 0 until dots.size) {
            dots[i] = ImageView(this@TutorialActivity)
            dots[i]!!.setImageResource(R.drawable.bg_indi_unselect)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // These margins are raw pixels, giving each dot 8 px of space on its left and right.
            layoutParams.setMargins(8, 0, 8, 0)
            dotsLayout.addView(dots[i], layoutParams)
        }
        if (dots.size > 0) {
            dots[position]!!.setImageResource(R.drawable.bg_indi_select)
        }
    }

    /**
     * Ends the whole process with status 0 rather than returning to a previous screen.
     */
    override fun onBackPressed() {
        System.exit(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContentView, so the layout and the intro strings read
        // below are resolved after the language is applied.
        LocaleHelper.applyLanguage(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial)

        //Setup native demo
        var frAds = findViewById<FrameLayout>(R.id.fr_ads)
        val listNativeKeys: MutableList<String?> =
            AdmobApi.getInstance().getListIDByName("native_intro")
        // The native ad loads only when both the "native_intro" remote flag and the consent result
        // are true; otherwise the ad container is emptied.
        val isShowNativeIntroAd = RemoteConfig.getRemoteFlag(
            this@TutorialActivity,
            "native_intro"
        ) && AdsConsentManager.getConsentResult(this@TutorialActivity)
        if (isShowNativeIntroAd) Admob.getInstance().loadNativeAd(
            this@TutorialActivity,
            listNativeKeys,
            NativeAdCallback(this@TutorialActivity, R.layout.ads_native_small, frAds)
        )
        else frAds.removeAllViews()
        // Becomes false at the first permission not granted and stops checking; an empty
        // requiredPermissions leaves it true.
        var checkIsAvailablePermission = true
        for (permission in requiredPermissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                checkIsAvailablePermission = false
                break
            }
        }
        // The all-granted result is handed to Admob before any interstitial is shown from this
        // screen.
        Admob.getInstance().setOpenActivityAfterShowInterAds(checkIsAvailablePermission)

        // View init
        val tvNext = findViewById<TextView>(R.id.tv_next)
        nextButton = findViewById(R.id.iv_next)
        viewPager = findViewById(R.id.view_pager2)
        dotsLayout = findViewById(R.id.layoutDots)
        // Draws the dots for page 0 before the pager exists, since page 0 only redraws them once
        // visitCount is above zero.
        updateDots(DEFAULT_INDEX)

        // List page
        introPages = ArrayList()
        introPages.add(
            GuideItem(
                R.drawable.intro1,
                getResources().getString(R.string.intro_title1),
                getResources().getString(R.string.intro_content1)
            )
        )
        introPages.add(
            GuideItem(
                R.drawable.intro2,
                getResources().getString(R.string.intro_title2),
                getResources().getString(R.string.intro_content2)
            )
        )
        introPages.add(
            GuideItem(
                R.drawable.intro3,
                getResources().getString(R.string.intro_title3),
                getResources().getString(R.string.intro_content3)
            )
        )
        val introAdapter = GuideAdapter(this, introPages)

        // Pager 2
        viewPager.setAdapter(introAdapter)
        viewPager.setClipToPadding(false)
        viewPager.setClipChildren(false)
        // Turning off clipping and keeping up to three pages off screen lets neighbouring pages
        // stay drawn beside the current one while the transformer scales them.
        viewPager.setOffscreenPageLimit(3)
        // A ViewPager2's first child is its internal RecyclerView, so over-scroll is set there.
        viewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_ALWAYS)
        val transformer = CompositePageTransformer()
        // The margin transformer adds a 40 px gap between pages, then ScaleTransformer shrinks and
        // fades them.
        transformer.addTransformer(MarginPageTransformer(40))
        transformer.addTransformer(ScaleTransformer())
        viewPager.setPageTransformer(transformer)
        viewPager.registerOnPageChangeCallback(PageChangeListener(this))
        // Interstitial loading starts here, before the last page's button can call showInterOrRun.
        AdmobApi.getInstance().loadInterAll(this, InterstitialLogCallback())
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Scales height and alpha by distance from the centre. At position 0 the page has scaleY 1.0
     * and alpha 1.0; at 0.5 it has 0.9 and 0.65; at ±1 it has 0.8 and 0.3.
     */
    internal class ScaleTransformer : ViewPager2.PageTransformer {
        public override fun transformPage(page: View, position: Float) {
            page.setScaleY(0.8f + (1 - abs(position)) * 0.2f)
            page.setAlpha(1 - abs(position) * 0.7f)
        }
    }

    /**
     * Keeps one reference to the activity and, on each selection, replaces the next button's click
     * listener, so the button always acts for the page now shown.
     */
    internal class PageChangeListener(private val activity: TutorialActivity) :
        ViewPager2.OnPageChangeCallback() {
        @SuppressLint("InvalidAnalyticsName")
        public override fun onPageSelected(position: Int) {
            // Positions are zero-based but event names are one-based: position 0 logs
            // "onboarding1_view".
            val clickNameFirebase = "onboarding" + (position + 1) + "_view"
            if (activity != null) {
                val bundle = Bundle()
                FirebaseAnalytics.getInstance(activity).logEvent(clickNameFirebase, bundle)
            }
            Log.e("ccccc", "onPageSelected: $clickNameFirebase")
            when (position) {
                0 -> {
                    // The first arrival at page 0 relies on the dots drawn in onCreate; returning
                    // from page 1 has replaced them, so they are redrawn here.
                    if (activity.visitCount > 0) {
                        activity.updateDots(position)
                    }
                    activity.nextButton!!.setImageDrawable(
                        activity.getResources().getDrawable(R.drawable.ic_next_intro1)
                    )
                    activity.nextButton!!.setOnClickListener(
                        OnboardingNextListener(
                            this,
                            position
                        )
                    )
                }

                1 -> {
                    // Counted on every selection of this page, including swipes back from page 2.
                    activity.visitCount++
                    activity.updateDots(position)
                    activity.nextButton!!.setImageDrawable(
                        activity.getResources().getDrawable(R.drawable.ic_next_intro1)
                    )
                    activity.nextButton!!.setOnClickListener(
                        OnboardingAdvanceListener(
                            this,
                            position
                        )
                    )
                }

                2 -> {
                    activity.updateDots(position)
                    activity.nextButton!!.setImageDrawable(
                        activity.getResources().getDrawable(R.drawable.ic_next_intro_new)
                    )
                    activity.nextButton!!.setOnClickListener(
                        OnboardingFinishListener(
                            this,
                            position
                        )
                    )
                }
            }
        }

        /**
         * Logs a one-based click event such as "onboarding1_click" and moves the pager to the next
         * page; the position is the one captured when the page was selected.
         */
        internal class OnboardingNextListener(
            private val pageListener: PageChangeListener,
            private val position: Int
        ) :
            View.OnClickListener {
            override fun onClick(v: View) {
                val clickNameFirebase = "onboarding" + (position + 1) + "_click"
                val activity = pageListener.activity
                if (activity != null) {

                    // Analytis firebase Next button guide
                    val bundle = Bundle()
                    FirebaseAnalytics.getInstance(activity).logEvent(clickNameFirebase, bundle)
                }
                Log.e("ccccc", "onPageSelected: $clickNameFirebase")
                pageListener.activity.viewPager.setCurrentItem(position + 1)
            }
        }

        /**
         * Works the same way for page index 1, logging "onboarding2_click" and moving to the last
         * page.
         */
        internal class OnboardingAdvanceListener(
            private val pageListener: PageChangeListener,
            private val position: Int
        ) :
            View.OnClickListener {
            override fun onClick(v: View) {
                val clickNameFirebase = "onboarding" + (position + 1) + "_click"
                val activity = pageListener.activity
                if (activity != null) {

                    // Analytis firebase Next button guide
                    val bundle = Bundle()
                    FirebaseAnalytics.getInstance(activity).logEvent(clickNameFirebase, bundle)
                }
                Log.e("ccccc", "onPageSelected: $clickNameFirebase")
                pageListener.activity.viewPager.setCurrentItem(position + 1)
            }
        }

        /**
         * Ends onboarding from the last page. It logs "onboarding3_click", then passes a
         * flag-and-consent result to showInterOrRun together with a TutorialCompletionAction.
         */
        internal class OnboardingFinishListener(
            private val pageListener: PageChangeListener,
            private val position: Int
        ) :
            View.OnClickListener {
            override fun onClick(v: View) {
                val clickNameFirebase = "onboarding" + (position + 1) + "_click"
                val tutorialActivity = pageListener.activity
                if (tutorialActivity != null) {
                    val bundle = Bundle()
                    FirebaseAnalytics.getInstance(tutorialActivity).logEvent(clickNameFirebase, bundle)
                }
                Log.e("ccccc", "onPageSelected: $clickNameFirebase")
                val activity = pageListener.activity
                // The boolean is true only when the "inter_intro" remote flag and the consent
                // result are both true.
                InterstitialManager.showInterOrRun(
                    (RemoteConfig.getRemoteFlag(
                        activity,
                        "inter_intro"
                    ) && AdsConsentManager.getConsentResult(activity)),
                    activity,
                    TutorialCompletionAction(activity)
                )
            }
        }
    }

    companion object {
        /**
         * Index of the page whose dot is selected when the indicator is first drawn.
         */
        const val DEFAULT_INDEX = 0
    }
}
