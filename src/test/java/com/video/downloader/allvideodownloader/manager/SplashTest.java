/*
 * Checks the splash screen's two paths to the language screen. With the default network, creation
 * fills the remote_fill preferences, and the move on comes after later looper time. With no active
 * network, the splash waits three seconds and then opens LanguageActivity and finishes.
 */
package com.video.downloader.allvideodownloader.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;


import com.video.downloader.allvideodownloader.manager.activity.SplashActivity;
import com.video.downloader.allvideodownloader.manager.language.LanguageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private static void assertOpensLanguage(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void onLineFillsRemoteFlagsAndMovesOnThroughTheAdStandIns() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences flags = splash.getSharedPreferences("remote_fill", 0);
        // Each read uses a default different from the expected value, so a key that was never
        // written fails the check.
        assertTrue(flags.getBoolean("banner_splash", false));
        assertFalse(flags.getBoolean("style_screen", true));
        assertEquals("30_70", flags.getString("rate_aoa_inter_splash", null));
        assertEquals(0L, flags.getLong("interval_interstitial_from_start", -1L));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Nothing has started right after setup; 2500 ms of looper time is enough for the move on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertOpensLanguage(splash);
    }

    @Test
    public void offLineMovesOnAfterThreeSeconds() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 2900 ms nothing has started; 100 ms more reaches 3000 ms and the language screen
        // opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertOpensLanguage(splash);
    }
}
