package app.browser;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.download.DownloadSheet;
import app.listener.VideoFormatListener;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * This class handles clicks on the download button.
 *
 */
public class DownloadClickListener implements View.OnClickListener {

        public final BrowserTab owner;

        public DownloadClickListener(BrowserTab tab) {
            this.owner = tab;
        }

    @Override
    public void onClick(View v) {
        // The event is sent with an empty "link_url" value.
        Context context = owner.requireContext();
        if (context != null) {
            Bundle info = new Bundle();
            info.putString("link_url", "");
            FirebaseAnalytics fa = FirebaseAnalytics.getInstance(context);
            fa.logEvent("browser_donwload_click", info);
        }
        Log.e("ccccc", "onPageSelected: " + "browser_donwload_click" + " link_url " + "");

        // Any failure while building or showing the sheet is printed and swallowed, and the click
        // then has no visible effect.
        try {

            // Logs every detected item before the sheet opens.
            for (int i = 0; i < app.media.FoundMedia.INSTANCE.videos.size(); i++) {
                Log.d("showmodelvideo", i + ": title: " + app.media.FoundMedia.INSTANCE.videos.get(i).name + " ,link: " + app.media.FoundMedia.INSTANCE.videos.get(i).url);
            }
            // The sheet is built for the tab's mode (an incognito tab saves privately). Using the
            // child fragment manager ties it to the tab's lifecycle.
            DownloadSheet sheetDialog = new DownloadSheet(owner.getContext(), owner.mode, new FormatListener(this));
            sheetDialog.show(owner.getChildFragmentManager(), "Video");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** The sheet's way back to this listener and its tab. */
    public static final class FormatListener implements VideoFormatListener {
        public final DownloadClickListener downloadListener;

        public FormatListener(DownloadClickListener downloadListener) {
            this.downloadListener = downloadListener;
        }
    }
}
