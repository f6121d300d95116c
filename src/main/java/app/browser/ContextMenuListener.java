/*
 * Click handler that opens the owning tab's web view context menu, anchored at point (0, 0) of the
 * web view.
 */
package app.browser;

import android.view.View;

public class ContextMenuListener implements View.OnClickListener {

        public final BrowserTab owner;

        public ContextMenuListener(BrowserTab tab) {
            this.owner = tab;
        }

    @Override
    public void onClick(View v) {
            owner.webView.showContextMenu(0f, 0f);
    }
}
