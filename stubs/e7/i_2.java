/* Stand-in for an ad-SDK internal that app/tasks reaches (no ad SDK here): it holds the called members only and does nothing. */
package e7;

import android.os.Bundle;

public class i_2 {
    public final Step h = new Step();

    public Bundle W() {
        return new Bundle();
    }

    public void b0(Bundle bundle, int requestCode, Runnable next) {
    }

    public static class Step {
        public void c() {
        }
    }
}
