/* Stand-in for an ad-SDK internal that app/tasks reaches (no ad SDK here): it holds the called members only and does nothing. */
package com.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class zl {
    public static void c(zl adapter, IronSourceError error) {
    }
}
