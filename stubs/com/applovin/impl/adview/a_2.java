/* Stand-in for an ad-SDK internal that app/tasks reaches (no ad SDK here): it holds the called members only and does nothing. */
package com.applovin.impl.adview;

import android.view.MotionEvent;

public class a_2 {
    public static void e(a_2 button, MotionEvent event) {
    }
}
