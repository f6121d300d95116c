/* Stand-in for an ad-SDK internal that app/tasks reaches (no ad SDK here): it holds the called members only and does nothing. */
package com.applovin.exoplayer2.ui;

public class b_2 {
    public static void b(b_2 view) {
    }
}
