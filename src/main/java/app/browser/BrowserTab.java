/*
 * A WebView screen that loads a start page or a passed link, turns text typed in the address box
 * into a link or a search, and follows each page load. onCreateView finds the views and attaches
 * the clients and listeners. It also adds one tab row when the tab table is empty, and reads the
 * selected tab's mode and the visited links used as suggestions. BrowserWebViewClient calls
 * onPageStarted, which empties the shared FoundMedia lists and restarts the progress bar, and then
 * onPageFinished, which stores the url in AppUtils.recentItems and writes the link, title and
 * favicon into the selected tab row. The static refresh methods redraw the media counts from
 * FoundMedia.
 */
package app.browser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.media.FoundMedia;
import androidx.fragment.app.Fragment;

import com.anthonycr.progress.AnimatedProgressBar;
import com.video.downloader.allvideodownloader.manager.R;
import com.video.downloader.allvideodownloader.manager.activity.NewTabActivity;
import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import app.ads.ui.AppPrefs;
import app.ads.ui.AppUtils;
import app.ads.ui.LocaleHelper;
import model.Bookmark;
import model.HistoryItem;
import model.TabItem;

/**
 * The browser: loads the start page or the given link, typed URLs and searches, records each page
 * (recent pages, history, the selected tab row) and collects the media the page loads.
 */
public class BrowserTab extends Fragment {

    /**
     * The views below stay null until onCreateView has run, which is why showCount and
     * refreshVideos test for null before using them.
     */
    public WebView webView;
    public AnimatedProgressBar progressBar;
    public AutoCompleteTextView searchText;
    public TextView videosButton, audiosButton, imagesButton, tabCountText;
    public View downloadButton;
    public View bookmarkButton;
    /** The page shown; downloads are saved private (1) from an incognito tab. */
    public String currentUrl = "";
    /**
     * Emptied at each page start; onPageFinished writes it to the selected tab row only when it is
     * not empty, and toggleBookmark stores it with a new bookmark.
     */
    public String favicon = "";
    /** The selected tab's incognito flag: 0 records history. */
    public int mode;

    /**
     * A null or empty url here makes onCreateView load the index page instead.
     */
    public static BrowserTab newInstance(@Nullable String url) {
        BrowserTab tab = new BrowserTab();
        Bundle args = new Bundle();
        args.putString("url", url);
        tab.setArguments(args);
        return tab;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LocaleHelper.applyLanguage(getContext());
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the fragment places the returned view in the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_browser, container, false);
        webView = view.findViewById(R.id.web_view);
        progressBar = view.findViewById(R.id.progress_bar);
        searchText = view.findViewById(R.id.et_search);
        videosButton = view.findViewById(R.id.tv_videos);
        audiosButton = view.findViewById(R.id.tv_audios);
        imagesButton = view.findViewById(R.id.tv_images);
        tabCountText = view.findViewById(R.id.tv_tab_count);
        bookmarkButton = view.findViewById(R.id.iv_bookmark);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // BrowserWebViewClient forwards page start and finish to this fragment only while it is
        // added, and feeds the media links it sees into FoundMedia.
        webView.setWebViewClient(new BrowserWebViewClient(this));
        webView.setWebChromeClient(new BrowserChromeClient(this));
        // A long press on the web view opens the menu built in onCreateContextMenu.
        registerForContextMenu(webView);

        searchText.setOnKeyListener(new EnterKeyListener(this));
        searchText.setOnItemClickListener(new ItemClickListener(this));
        view.findViewById(R.id.iv_search).setOnClickListener(new SearchClickListener(this));
        tabCountText.setOnClickListener(new ActionClickListener(this));
        downloadButton = view.findViewById(R.id.iv_download);
        downloadButton.setOnClickListener(new DownloadClickListener(this));
        videosButton.setOnClickListener(new ShowVideosListener(this));
        audiosButton.setOnClickListener(new ShowAudiosListener(this));
        imagesButton.setOnClickListener(new ShowImagesListener(this));
        view.findViewById(R.id.iv_more).setOnClickListener(new ContextMenuListener(this));
        bookmarkButton.setOnClickListener(v -> toggleBookmark());

        AppDatabase db = AppDatabase.getInstance(requireContext());
        // A fresh tab table gets one row titled new_tab on the index page, so the count and
        // selected-tab queries below have a row to read.
        if (db.getTabDao().getCount() == 0) {
            db.getTabDao().insert(new TabItem(getString(R.string.new_tab), "", getString(R.string.index_page), 1, 0));
        }
        // Read once here, so a later change to the selected tab's mode is seen only when the view
        // is created again.
        mode = db.getTabDao().getSelectedIncognito();
        // The pages visited before are offered as the address box's suggestions.
        LinkedHashSet<String> visited = new LinkedHashSet<>();
        // The LinkedHashSet drops repeated links but keeps the order getAll returns, so a page
        // visited three times is suggested once.
        for (Object item : db.getHistoryDao().getAll()) {
            visited.add(((HistoryItem) item).linkUrl);
        }
        searchText.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_dropdown_item_1line, new ArrayList<>(visited)));
        // After the insert above, this is at least 1.
        tabCountText.setText(String.valueOf(db.getTabDao().getCount()));

        // A missing argument bundle, or a null or empty url, falls back to the index page.
        String url = getArguments() == null ? null : getArguments().getString("url");
        webView.loadUrl(url == null || url.isEmpty() ? getString(R.string.index_page) : url);
        refreshVideos(this);
        refreshAudios(this);
        refreshImages(this);
        return view;
    }

    /** Submits the address box: a link is opened, other words are searched. */
    public void submitSearch() {
        String text = searchText.getText().toString().trim();
        // Blank input does nothing: nothing loads and the keyboard stays open.
        if (text.isEmpty()) {
            return;
        }
        String url;
        if (URLUtil.isValidUrl(text)) {
            url = text;
        } else if (Patterns.WEB_URL.matcher(text).matches()) {
            url = "https://" + text;
        } else {
            try {
                url = AppPrefs.getSearchEngine(requireContext()) + URLEncoder.encode(text, "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                return;
            }
        }
        webView.loadUrl(url);
        // After the load starts, the suggestion list closes and the keyboard is hidden from the
        // address box's window.
        searchText.dismissDropDown();
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
    }

    /** The go button. */
    public void handleItemClick() {
        // Reached from SearchClickListener; it only forwards to submitSearch.
        submitSearch();
    }

    /** The tab count button opens the tab list. */
    public void openTabList() {
        startActivity(new Intent(requireContext(), NewTabActivity.class));
    }

    /**
     * The FoundMedia lists are emptied first, so the counts drop to zero and fill again as the new
     * page's media are found.
     */
    public void onPageStarted(String url) {
        currentUrl = url;
        favicon = "";
        FoundMedia.INSTANCE.clear();
        refreshVideos(this);
        refreshAudios(this);
        refreshImages(this);
        // The index page's address never goes into the address box, so the start page leaves the
        // box's text unchanged.
        if (!url.equals(getString(R.string.index_page))) {
            searchText.setText(url);
        }
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        // BrowserWebViewClient starts another ProgressTicker for each resource it loads while the
        // bar is visible.
        new ProgressTicker(this).start();
        showBookmarkState();
    }

    public void onPageFinished(WebView view, String url) {
        progressBar.setProgress(100);
        // The bar is shown full until ProgressResetter runs 300 ms later, and the page's outerHTML
        // is handed to PageSourceCallback.
        view.postDelayed(new ProgressResetter(this), 300);
        view.evaluateJavascript("document.documentElement.outerHTML", new PageSourceCallback(this));
        ArrayList<String> recent = AppUtils.recentItems;
        // A url is added only when it differs from the last entry, so reloading a page does not
        // store it twice. Earlier repeats stay: visiting A, B, then A gives three entries.
        if (recent.isEmpty() || !recent.get(recent.size() - 1).equals(url)) {
            recent.add(url);
        }
        AppDatabase db = AppDatabase.getInstance(requireContext());
        // The selected tab row takes the url and the page title, or the url again when the title
        // is null.
        db.getTabDao().updateSelectedLinkAndTitle(url, view.getTitle() == null ? url : view.getTitle());
        // An empty favicon leaves the row's stored photo as it was.
        if (!favicon.isEmpty()) {
            db.getTabDao().updateSelectedPhoto(favicon);
        }
    }

    /** Adds the page to the bookmarks, or removes it when it is there. */
    public void toggleBookmark() {
        // isBookmarked decides between removing and adding, and showBookmarkState then reads the
        // table again to set the icon.
        AppDatabase db = AppDatabase.getInstance(requireContext());
        if (isBookmarked()) {
            db.getBookmarkDao().deleteByLinkUrl(currentUrl);
        } else {
            String title = webView.getTitle() == null ? currentUrl : webView.getTitle();
            db.getBookmarkDao().insert(new Bookmark(title, currentUrl, favicon));
        }
        showBookmarkState();
    }

    public boolean isBookmarked() {
        for (Object item : AppDatabase.getInstance(requireContext()).getBookmarkDao().getAll()) {
            if (currentUrl.equals(((Bookmark) item).linkUrl)) {
                return true;
            }
        }
        return false;
    }

    private void showBookmarkState() {
        bookmarkButton.setSelected(isBookmarked());
    }

    @Override
    public void onCreateContextMenu(@NonNull ContextMenu menu, @NonNull View v, @Nullable ContextMenu.ContextMenuInfo menuInfo) {
        // Ids 1 and 2 are the values onContextItemSelected tests, so changing one means changing
        // the other.
        menu.add(0, 1, 0, R.string.reload);
        menu.add(0, 2, 0, R.string.copy_link);
    }

    @Override
    public boolean onContextItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == 1) {
            webView.reload();
        } else if (item.getItemId() == 2) {
            WebView.HitTestResult hit = webView.getHitTestResult();
            // When the pressed element's hit result carries an extra (a link or image url), that
            // is copied; otherwise the page url is copied.
            String link = hit != null && hit.getExtra() != null ? hit.getExtra() : currentUrl;
            AppUtils.copyToClipboard(requireContext(), link);
        } else {
            return super.onContextItemSelected(item);
        }
        return true;
    }

    /**
     * The download button is enabled only while FoundMedia holds at least one video. It is tested
     * for null because it is unset until onCreateView assigns it.
     */
    public static void refreshVideos(BrowserTab tab) {
        showCount(tab, tab.videosButton, R.string.videos_count, FoundMedia.INSTANCE.videos.size());
        if (tab.downloadButton != null) {
            tab.downloadButton.setEnabled(!FoundMedia.INSTANCE.videos.isEmpty());
        }
    }

    public static void refreshAudios(BrowserTab tab) {
        showCount(tab, tab.audiosButton, R.string.audios_count, FoundMedia.INSTANCE.audios.size());
    }

    public static void refreshImages(BrowserTab tab) {
        showCount(tab, tab.imagesButton, R.string.images_count, FoundMedia.INSTANCE.images.size());
    }

    /**
     * Does nothing when the button is unset or the fragment is not attached, since getString needs
     * a context. With 3 videos the button shows videos_count formatted with 3 and is enabled; with
     * 0 it is disabled.
     */
    private static void showCount(BrowserTab tab, TextView button, int text, int count) {
        if (button != null && tab.isAdded()) {
            button.setText(tab.getString(text, count));
            button.setEnabled(count > 0);
        }
    }
}
