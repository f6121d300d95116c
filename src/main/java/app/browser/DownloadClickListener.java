package app.browser;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.e1_2;

import app.download.DownloadSheet;
import app.listener.VideoFormatListener;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * This class handles clicks on the download button.
 *
 */
public class DownloadClickListener implements View.OnClickListener {

        public final BrowserTab owner;

        public DownloadClickListener(BrowserTab $this) {
            this.owner = $this;
        }

    @Override
    public void onClick(View v) {
        // The event is sent with an empty "link_url" value.
        Context context = owner.requireContext();
        if (context != null) {
            Bundle info = e1_2.e("link_url", "");
            FirebaseAnalytics fa = FirebaseAnalytics.getInstance(context);
            fa.a(info, "browser_donwload_click");
        }
        Log.e("ccccc", "onPageSelected: " + "browser_donwload_click" + " link_url " + "");

        // Any failure while building or showing the sheet is printed and swallowed, and the click
        // then has no visible effect.
        try {

            // Logs every detected item before the sheet opens.
            for (int i = 0; i < androidx.appcompat.widget.m_2.d.items.size(); i++) {
                Log.d("showmodelvideo", i + ": title: " + androidx.appcompat.widget.m_2.d.items.get(i).title + " ,link: " + androidx.appcompat.widget.m_2.d.items.get(i).link);
            }
            // The sheet is built for the tab's current URL. Using the child fragment manager ties
            // it to the tab's lifecycle.
            DownloadSheet sheetDialog = new DownloadSheet(owner.getContext(), owner.currentUrl, new VideoFormatListener() {
            });
            sheetDialog.show(owner.getChildFragmentManager(), "Video");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
