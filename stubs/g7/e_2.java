/* Stand-in for an analytics/ad-SDK internal that app/tasks reaches (no such SDK here): it holds the called members only. */
package g7;

/** A cache key. */
public class e_2 {
}
