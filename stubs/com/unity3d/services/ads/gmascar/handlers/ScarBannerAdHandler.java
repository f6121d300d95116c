/* Stand-in for Unity Ads' SCAR banner ad event handler (no ads SDK here). */
package com.unity3d.services.ads.gmascar.handlers;

public class ScarBannerAdHandler {
}
