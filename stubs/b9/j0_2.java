/* Stand-in for an analytics/ad-SDK internal that app/tasks reaches (no such SDK here): it holds the called members only. */
package b9;

public class j0_2 {
    public static final j0_2 a = new j0_2();
}
