/* Stand-in for Unity Ads' SCAR adapter configuration (no ads SDK here). */
package adinfo;

public class AdapterConfig {
}
