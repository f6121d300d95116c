/*
 * Lets the Enter key submit the owning tab's search from whichever view this listener is attached
 * to.
 */
package app.browser;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

public class EnterKeyListener implements View.OnKeyListener {
    public final BrowserTab owner;

    public EnterKeyListener(BrowserTab browserTab) {
        this.owner = browserTab;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acting only on key-down submits once per press, and returning true consumes the event.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            owner.submitSearch();
            Log.e("cccc", "onItemClick: 3");
            return true;
        }
        return false;
    }
}
