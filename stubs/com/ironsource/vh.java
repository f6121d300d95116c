/* Stand-in for an ad-SDK internal that app/tasks reaches (no ad SDK here): it holds the called members only and does nothing. */
package com.ironsource;

import com.unity3d.mediation.LevelPlayInitListener;

public class vh {
    public static void f(LevelPlayInitListener listener, gn error) {
    }
}
