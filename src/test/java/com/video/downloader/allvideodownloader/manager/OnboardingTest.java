/*
 * Walks the first-run screens under Robolectric: language choice, the three-page intro, the
 * permission screen and the how-to guide. The helpers read the next started activity's class name,
 * tap a view and drain the main looper, and grant the required permissions on the shared
 * application so later activities see them. Each test follows one screen's buttons and checks the
 * screen it hands off to. It also checks the saved language, the pager position or the switch
 * drawable.
 */
package com.video.downloader.allvideodownloader.manager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager2.widget.ViewPager2;

import com.video.downloader.allvideodownloader.manager.activity.GuideActivity;
import com.video.downloader.allvideodownloader.manager.activity.PermissionActivity;
import com.video.downloader.allvideodownloader.manager.activity.TutorialActivity;
import com.video.downloader.allvideodownloader.manager.language.LanguageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import app.screens.ImmersiveActivity;
import ui.language.LanguageAdapter;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /**
     * Takes the next started intent off the shadow's queue, so each call consumes one intent.
     */
    private static String next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void grantAll(ImmersiveActivity activity) {
        // Grants on the application rather than on one activity, so activities built afterwards
        // also see the permissions as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(activity.getRequiredPermissions());
    }

    @Test
    public void languagePickedIsSavedAppliedAndIntroOpens() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcl_language);
        LanguageAdapter adapter = (LanguageAdapter) list.getAdapter();
        // Seven languages are listed; the loop finds the row whose code is "fr" instead of relying
        // on a fixed position.
        assertEquals(7, adapter.getItemCount());
        int french = 0;
        while (!adapter.getItems().get(french).getCode().equals("fr")) french++;
        list.findViewHolderForAdapterPosition(french).itemView.performClick();
        click(activity, R.id.iv_done);
        // Done saves the code under KEY_LANGUAGE and sets the default locale, and on this first
        // pass opens the intro.
        assertEquals("fr", activity.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE).getString("KEY_LANGUAGE", null));
        assertEquals("fr", Locale.getDefault().getLanguage());
        assertEquals(TutorialActivity.class.getName(), next(activity));

        LanguageActivity again = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        LanguageAdapter reopened = (LanguageAdapter) ((RecyclerView) again.findViewById(R.id.rcl_language)).getAdapter();
        // When the screen is reopened, the saved language is listed first and marked selected.
        assertEquals("fr", reopened.getItems().get(0).getCode());
        assertTrue(reopened.getItems().get(0).isSelected());
        click(again, R.id.iv_done); // opened again (from the settings), done returns to the main screen
        assertEquals(MainActivity.class.getName(), next(again));
    }

    private static TutorialActivity walkIntro() {
        app.ads.AdTimer.startTime = System.currentTimeMillis(); // as the splash sets it
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.view_pager2);
        // Two taps move the pager from page 0 to 1 and then to 2. There is one dot per page, three
        // in all, and a third tap on the last page leaves the intro.
        for (int page = 1; page <= 2; page++) {
            click(activity, R.id.iv_next);
            assertEquals(page, pager.getCurrentItem());
        }
        LinearLayout dots = activity.findViewById(R.id.layoutDots);
        assertEquals(3, dots.getChildCount());
        click(activity, R.id.iv_next);
        return activity;
    }

    @Test
    public void introEndsInPermissionScreenOrMainWhenGranted() {
        // Without permissions the intro ends on the permission screen; after granting, the same
        // walk ends in MainActivity.
        assertEquals(PermissionActivity.class.getName(), next(walkIntro()));
        // The activity is only built, not set up, because it is needed just to call
        // getRequiredPermissions.
        grantAll(Robolectric.buildActivity(TutorialActivity.class).get());
        assertEquals(MainActivity.class.getName(), next(walkIntro()));
    }

    @Test
    public void permissionRefusedOffersSettingsGrantedGoesOn() {
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).setup();
        PermissionActivity activity = controller.get();
        // The switch tap also starts an activity; taking that intent off the queue leaves the
        // later settings intent next in line.
        click(activity, R.id.switch_per);
        shadowOf(activity).getNextStartedActivity();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(activity.getRequiredPermissions(), request.requestedPermissions);
        int[] refused = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // Refusing every permission shows an alert whose positive button opens this app's details
        // settings. The intent's data carries the package name as its scheme-specific part.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(activity.getPackageName(), settings.getData().getSchemeSpecificPart());

        grantAll(activity);
        // After granting, a pause and resume makes the screen refresh the switch, which must then
        // show ic_switch_on.
        controller.pause().resume();
        ImageView state = activity.findViewById(R.id.img_switch_per);
        assertEquals(R.drawable.ic_switch_on, shadowOf(state.getDrawable()).getCreatedFromResId());
        click(activity, R.id.iv_continue);
        assertEquals(MainActivity.class.getName(), next(activity));
    }

    @Test
    public void guideWalksNextBackSkipToMain() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.view_pager2);
        // Next from page 0 reveals the back button, and back returns to page 0. Two nexts then
        // reach page 2, the last, where next opens MainActivity.
        click(activity, R.id.tv_next);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_back).getVisibility());
        click(activity, R.id.tv_back);
        assertEquals(0, pager.getCurrentItem());
        click(activity, R.id.tv_next);
        click(activity, R.id.tv_next);
        assertEquals(2, pager.getCurrentItem());
        click(activity, R.id.tv_next);
        assertEquals(MainActivity.class.getName(), next(activity));

        GuideActivity skipped = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Skip goes straight to MainActivity from the first page.
        click(skipped, R.id.tv_skip);
        assertEquals(MainActivity.class.getName(), next(skipped));
    }
}
