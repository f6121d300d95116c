/* Stand-in for an ad-SDK internal that app/tasks reaches (no ad SDK here): it holds the called members only and does nothing. */
package y6;

import java.util.ArrayList;
import java.util.List;

public class m_2 {
    public final Listeners d = new Listeners();

    public static class Listeners {
        public final List<l_2> listeners = new ArrayList<>();

        public void a(l_2 listener) {
            listeners.add(listener);
        }
    }
}
