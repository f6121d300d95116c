/*
 * Checks two small screens under Robolectric. The new-user intro applies a fixed system UI
 * visibility value once its window gains focus, and the disclaimer's got-it button opens
 * MainActivity and finishes the disclaimer.
 */
package com.video.downloader.allvideodownloader.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.video.downloader.allvideodownloader.manager.activity.DisclaimerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void newUserIntroGoesImmersiveOnFocus() {
        NewUserIntroActivity activity = Robolectric.buildActivity(NewUserIntroActivity.class).setup().get();
        // The value is applied in the focus callback, so the test calls it directly before reading
        // the decor view.
        activity.onWindowFocusChanged(true);
        assertEquals(5638, activity.getWindow().getDecorView().getSystemUiVisibility());
    }

    @Test
    public void disclaimerGotItOpensMainScreenAndCloses() {
        DisclaimerActivity activity = Robolectric.buildActivity(DisclaimerActivity.class).setup().get();
        activity.findViewById(R.id.tv_got_it).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
