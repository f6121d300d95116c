package app.browser;

import android.util.Log;
import android.view.View;

public final class ItemClickListener2 implements View.OnClickListener {
    public final BrowserTab tab;

    public ItemClickListener2(BrowserTab tab) {
        this.tab = tab;
    }

    @Override 
    public final void onClick(View v) {
        int i = BrowserTab.stateFlag;
        this.tab.handleItemClick();
        // Logged only after handleItemClick returns normally.
        Log.e("cccc", "onItemClick: 2");
    }
}
