package app.browser;

import android.util.JsonReader;
import android.util.JsonToken;
import android.webkit.ValueCallback;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import model.DownloadItem;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * Receives the page HTML as a JSON-encoded string, extracts the last og:video URL and stores it as
 * the only detected item.
 */
public class PageSourceCallback implements ValueCallback {
    public final BrowserTab owner;

    public PageSourceCallback(BrowserTab browserTab) {
        this.owner = browserTab;
    }


    @Override
    public void onReceiveValue(Object value) {
        String jsonValue = (String) value;
        if (jsonValue != null) {
            try {
                JsonReader reader = null;
                reader = new JsonReader(new StringReader(jsonValue));
                // Lenient mode lets a bare top-level string parse, since strict mode accepts only
                // an object or array.
                reader.setLenient(true);
                try {
                    // Any other token, such as JSON null, leaves the current items untouched.
                    if (reader.peek() == JsonToken.STRING) {
                        String htmlContent = reader.nextString();
                        if (htmlContent != null) {
                            // take the last og:video meta tag of the page
                            // The last match wins. With no match the element is null, attr throws,
                            // and the outer catch skips the page.
                            Element element = Jsoup.parse(htmlContent).select("meta[property=\"og:video\"]").last();

                            String facebook_url = element.attr("content");
                            ArrayList<DownloadItem> itemModelList = new ArrayList<>();
                            // The item list is replaced rather than appended to, so only this
                            // page's result remains.
                            app.media.FoundMedia.INSTANCE.videos = itemModelList;
                            app.media.FoundMedia.INSTANCE.add(null, facebook_url, "Video");
                            // runOnUiThread is used because the refresh touches views.
                            this.owner.getActivity().runOnUiThread(new RefreshRunnable(this));
                        }
                    }
                } catch (IOException e) {
                    // unreadable page source is ignored
                }
            } catch (Exception e) {
                // pages without a usable og:video tag are ignored
            }
        }
    }
}
