/*
 * Draws one dot for each PIN digit; PinLockView calls updateDots after every change. Dots are
 * created on demand and then only recoloured.
 */
package com.video.downloader.allvideodownloader.manager.pinlock_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.video.downloader.allvideodownloader.manager.R;

/**
 * One dot per PIN digit; the dots of the digits entered so far are filled.
 */
public class IndicatorDots extends LinearLayout {

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void updateDots(int filled, int length) {
        int size = getResources().getDimensionPixelSize(R.dimen.pin_dot_size);
        // Dots are only added until the count reaches length, never removed. If length shrinks,
        // the extra dots stay, and all of them are shown empty.
        while (getChildCount() < length) {
            LayoutParams params = new LayoutParams(size, size);
            // Half a dot on each side leaves one dot width between neighbours.
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(new View(getContext()), params);
        }
        for (int i = 0; i < getChildCount(); i++) {
            // For example, with filled 2 and length 4, dots 0 and 1 are filled and dots 2 and 3
            // are empty.
            getChildAt(i).setBackgroundResource(i < filled ? R.drawable.pin_dot_filled : R.drawable.pin_dot_empty);
        }
    }
}
