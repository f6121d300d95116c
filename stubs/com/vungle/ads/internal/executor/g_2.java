/* Stand-in for an ad-SDK internal that app/tasks reaches (no ad SDK here): it holds the called members only and does nothing. */
package com.vungle.ads.internal.executor;

public class g_2 {
}
