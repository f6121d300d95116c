package app.browser;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

public class ItemClickListener implements AdapterView.OnItemClickListener {
    public final BrowserTab owner;

    public ItemClickListener(BrowserTab browserTab) {
        this.owner = browserTab;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e("cccc", "onItemClick: " + position + "   " + id);
        // The click position is only logged, because submitSearch takes no arguments.
        owner.submitSearch();
    }
}
