/*
 * Records normal-mode browsing history for a tab from a WebView's icon and title events. Each icon
 * is PNG-encoded to Base64 and stored on the tab, then written into the newest history row if that
 * row's photo is still the empty string. Each title adds a history row holding the page title, the
 * URL and the tab's current favicon. Both handlers write nothing when the tab mode is nonzero,
 * when the tab has no context, or when the URL equals the index page string resource.
 */
package app.browser;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class BrowserChromeClient extends WebChromeClient {
    public final BrowserTab tab;

    public BrowserChromeClient(BrowserTab tab) {
        this.tab = tab;
    }

    @Override 
    public final void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
        Log.d("StringLinkurl", "0.icon: " + icon + " ,link: " + view.getUrl() + " ,title: " + view.getTitle());
        java.io.ByteArrayOutputStream byteArrayOutputStream = new java.io.ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        icon.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // Base64.DEFAULT inserts line breaks into the encoded text.
        String encodeToString = Base64.encodeToString(byteArray, Base64.DEFAULT);
        BrowserTab tab = this.tab;
        // The favicon is stored before the mode check, so the tab keeps it even when no history is
        // written.
        tab.favicon = encodeToString;
        // equals is called on getUrl, so the URL must not be null when these checks are reached.
        if (tab.mode != 0 || tab.getContext() == null ||
                view.getUrl().equals(tab.getContext().getResources().getString(com.video.downloader.allvideodownloader.manager.R.string.index_page))) {
            return;
        }
        com.video.downloader.allvideodownloader.manager.database.db.AppDatabase appDatabase =
                com.video.downloader.allvideodownloader.manager.database.db.AppDatabase.getInstance(tab.getContext());
        model.HistoryItem latest = appDatabase.getHistoryDao().getLatest();
        // Only a photo equal to the empty string is filled; a row that already has a photo keeps
        // it.
        if (latest != null && "".equals(latest.photo)) {
            appDatabase.getHistoryDao().updatePhotoById(latest.id, tab.favicon);
        }
    }

    @Override 
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        StringBuilder sb = new StringBuilder("01.title: ").append(title).append(" ,link: ");
        sb.append(view.getUrl());
        sb.append(" ,title: ");
        sb.append(view.getTitle());
        Log.d("StringLinkurl", sb.toString());
        BrowserTab tab = this.tab;
        if (tab.mode != 0 || tab.getContext() == null ||
                view.getUrl().equals(tab.getContext().getResources().getString(com.video.downloader.allvideodownloader.manager.R.string.index_page))) {
            return;
        }
        com.video.downloader.allvideodownloader.manager.database.db.AppDatabase appDatabase =
                com.video.downloader.allvideodownloader.manager.database.db.AppDatabase.getInstance(tab.getContext());
        // The new row takes whatever favicon the last icon event left on the tab; an empty photo
        // can be filled later by onReceivedIcon.
        appDatabase.getHistoryDao().insert(
                new model.HistoryItem(view.getTitle(), view.getUrl(), tab.favicon));
    }
}
