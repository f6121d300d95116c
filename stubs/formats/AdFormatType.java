/* Stand-in for Unity Ads' ad format type (no ads SDK here). */
package formats;

public enum AdFormatType {
    BANNER, INTERSTITIAL, REWARDED
}
