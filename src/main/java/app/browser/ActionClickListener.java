/*
 * Forwards each click on the view it is attached to into the owning tab's tab-list opening.
 */
package app.browser;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final BrowserTab tab;

    public ActionClickListener(BrowserTab tab) {
        this.tab = tab;
    }

    @Override 
    public final void onClick(View v) {
        this.tab.openTabList();
    }
}
