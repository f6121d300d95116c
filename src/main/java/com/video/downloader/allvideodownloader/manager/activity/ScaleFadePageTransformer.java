/*
 * Scales each pager page vertically and fades it according to how far it is from the centre.
 */
package com.video.downloader.allvideodownloader.manager.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class ScaleFadePageTransformer implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(@NonNull View page, float position) {
        // For example, at position 0 the scale and alpha are both 1. At position 1 or -1, the
        // scale is 0.8 and the alpha is 0.3.
        float scale = 0.8f + (1 - Math.abs(position)) * 0.2f;
        float alpha = 1 - Math.abs(position) * 0.7f;

        page.setScaleY(scale);
        page.setAlpha(alpha);
    }
}
