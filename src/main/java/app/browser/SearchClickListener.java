/*
 * Click listener for the browser's search button: it forwards the tap to
 * BrowserTab.handleItemClick, which submits the address box, and then writes a log line.
 */
package app.browser;

import android.util.Log;
import android.view.View;

public final class SearchClickListener implements View.OnClickListener {
    public final BrowserTab tab;

    public SearchClickListener(BrowserTab tab) {
        this.tab = tab;
    }

    @Override 
    public final void onClick(View v) {
        this.tab.handleItemClick();
        // Logged only after handleItemClick returns normally.
        Log.e("cccc", "onItemClick: 2");
    }
}
