/*
 * Gives a WebViewClient's shouldInterceptRequest a fixed kind of request: a subframe GET with no
 * redirect, no gesture and no headers.
 */
package app.browser;

import android.net.Uri;
import android.webkit.WebResourceRequest;

import java.util.Collections;
import java.util.Map;

/** A GET request for url, as a page makes it. */
public class TestRequest implements WebResourceRequest {
    final Uri url;

    public TestRequest(String url) {
        this.url = Uri.parse(url);
    }

    public Uri getUrl() { return url; }
    public boolean isForMainFrame() { return false; }
    public boolean isRedirect() { return false; }
    public boolean hasGesture() { return false; }
    public String getMethod() { return "GET"; }
    /**
     * An empty map rather than null, so code that reads headers simply finds none.
     */
    public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
}
