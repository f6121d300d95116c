package app.browser;

import android.util.Log;
import android.view.View;

public final class ItemClickListener2 implements View.OnClickListener {
    public final VideoDownloadFragment tab;

    public ItemClickListener2(VideoDownloadFragment tab) {
        this.tab = tab;
    }

    @Override 
    public final void onClick(View v) {
        int i = VideoDownloadFragment.stateFlag;
        this.tab.handleItemClick();
        // Logged only after handleItemClick returns normally.
        Log.e("cccc", "onItemClick: 2");
    }
}
