package com.video.downloader.allvideodownloader.manager;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void newUserIntroGoesImmersiveOnFocus() {
        NewUserIntroActivity activity = Robolectric.buildActivity(NewUserIntroActivity.class).setup().get();
        activity.onWindowFocusChanged(true);
        assertEquals(5638, activity.getWindow().getDecorView().getSystemUiVisibility());
    }
}
