/* Stand-in for Unity Ads' signal collection listener (no ads SDK here): the caller told of collected signals. */
package callbacks;

public interface QueryCallback {
}
