/* Stand-in for an ad-SDK internal that app/tasks reaches (no ad SDK here): it holds the called members only and does nothing. */
package r1;

import android.os.Bundle;

public class a0_2 implements Runnable {
    public final Bundle bundle;
    public final int kind;

    public a0_2(Bundle bundle, int kind) {
        this.bundle = bundle;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
