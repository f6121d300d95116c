/* Stand-in for an analytics/ad-SDK internal that app/tasks reaches (no such SDK here): it holds the called members only. */
package f7;

import g7.e_2;

public class k_2 {
    public static class a_2 {
        public final Listener b;

        public a_2(Listener b) {
            this.b = b;
        }
    }

    public interface Listener {
        void H(e_2 key);
    }
}
