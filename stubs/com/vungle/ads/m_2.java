/* Stand-in for an ad-SDK internal that app/tasks reaches (no ad SDK here): it holds the called members only and does nothing. */
package com.vungle.ads;

import com.vungle.ads.internal.executor.g_2;

public class m_2 {
    public static void c(g_2 executor) {
    }
}
