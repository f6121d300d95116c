/* Stand-in for an analytics/ad-SDK internal that app/tasks reaches (no such SDK here): it holds the called members only. */
package n5;

import java.util.HashSet;
import java.util.Set;

/** Guards SDK classes: a class that threw once is skipped from then on. */
public class a_2 {
    private static final Set<Class<?>> crashed = new HashSet<>();

    public static synchronized boolean b(Class<?> cls) {
        return crashed.contains(cls);
    }

    public static synchronized void a(Class<?> cls, Throwable error) {
        crashed.add(cls);
    }
}
