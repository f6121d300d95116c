package app.browser;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.media.FoundMedia;
import androidx.fragment.app.FragmentActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import model.DownloadItem;

/**
 * The browser tab's WebViewClient: follows the page's start and finish and collects the video,
 * audio and image links the page loads into the found-media store.
 */
public class BrowserWebViewClient extends WebViewClient {
    public final BrowserTab tab;

    public BrowserWebViewClient(BrowserTab tab) {
        this.tab = tab;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (tab.isAdded()) {
            tab.onPageStarted(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (tab.isAdded()) {
            tab.onPageFinished(view, url);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        if (tab.isAdded() && tab.progressBar.getVisibility() == View.VISIBLE) {
            new ProgressTicker(tab).start();
        }
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> found(url));
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        found(request.getUrl().toString());
        return super.shouldInterceptRequest(view, request);
    }

    /** Stores a media link with its size, then refreshes the counts on the UI thread. */
    public void found(String url) {
        String kind = kindOf(url);
        if (kind == null) {
            return;
        }
        DownloadItem item = FoundMedia.INSTANCE.add(null, url, kind);
        if (item == null) {
            return;
        }
        item.size = sizeOf(url);
        FragmentActivity activity = tab.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ReloadRunnable(this));
        }
    }

    /** "Video", "Audio" or "Image" by the link's file extension; null for other links. */
    public static String kindOf(String url) {
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return null;
        }
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        if (ext.matches("mp4|m3u8|webm|mkv|3gp|mov|flv|avi")) {
            return "Video";
        } else if (ext.matches("mp3|m4a|aac|wav|ogg|oga|opus|flac")) {
            return "Audio";
        } else if (ext.matches("jpg|jpeg|png|gif|webp|bmp")) {
            return "Image";
        }
        return null;
    }

    /** The length the server (or file) gives for url, as text; null when unknown. */
    public static String sizeOf(String url) {
        try {
            URLConnection connection = new URL(url).openConnection();
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).setRequestMethod("HEAD");
            }
            long length = connection.getContentLengthLong();
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
            return length < 0 ? null : String.valueOf(length);
        } catch (Exception e) {
            return null;
        }
    }
}
