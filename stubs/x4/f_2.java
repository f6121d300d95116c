/* Stand-in for an analytics/ad-SDK internal that app/tasks reaches (no such SDK here): it holds the called members only. */
package x4;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Logs kept aside, and the events put in front of them. */
public class f_2 {
    public static final Set<Integer> a = new HashSet<>();
    public static final Set<Integer> b = new HashSet<>();
    public static int e;
    private static final List<Object> events = new ArrayList<>();

    public static List<Object> b() {
        return events;
    }
}
