/*
 * Settings screen that shows the saved language and search engine and gives each settings row its
 * click handler. Most handlers log an analytics event plus two log lines, then open another screen
 * or dialog. The incognito row instead wipes the stored tabs, inserts one new tab on the index
 * page and restarts the main activity there. A search engine picked in its dialog is saved to
 * shared preferences, and its name is shown at once through searchEngineName. The rate row is
 * hidden whenever the rated flag is set, checked when the view is built and again on every resume.
 */
package app.browser;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ads.ui.AppPrefs;
import app.ads.ui.LocaleHelper;
import app.dialog.FeedbackDialog;
import app.dialog.RatingDialog;
import app.dialog.SearchEngineDialog;
import app.dialog.StorageLocationDialog;
import app.json.internal.AnalyticsLogger;
import app.callback.OnSearchEngineListener;
import model.TabItem;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.video.downloader.allvideodownloader.manager.MainActivity;
import com.video.downloader.allvideodownloader.manager.MainActivityRatingListener;
import com.video.downloader.allvideodownloader.manager.R;
import com.video.downloader.allvideodownloader.manager.activity.BookmarksActivity;
import com.video.downloader.allvideodownloader.manager.activity.GuideActivity;
import com.video.downloader.allvideodownloader.manager.activity.HistoryActivity;
import com.video.downloader.allvideodownloader.manager.activity.PolicyActivity;
import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;
import com.video.downloader.allvideodownloader.manager.language.LanguageActivity;

public class SettingsFragment extends Fragment {

    public static final int DEFAULT_TAB = 0;
    /**
     * Row and label views found in onCreateView; they stay null until the view is inflated.
     */
    public RelativeLayout guideLayout;
    public RelativeLayout privacyLayout;
    public RelativeLayout feedbackLayout, searchBrowserLayout, storageLayout;
    public RelativeLayout wifiLayout, bookmarksLayout, historyLayout, incognitoLayout;
    public RelativeLayout languageLayout, rateUsLayout;
    public TextView languageLabel, searchLabel;
    /**
     * Last feedback dialog opened; each click of the feedback row replaces it with a new one.
     */
    public FeedbackDialog feedbackDialog;

    /**
     * The saved language is applied before super.onCreate, ahead of any inflation in onCreateView.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LocaleHelper.applyLanguage(getContext());
        super.onCreate(savedInstanceState);
    }

    /**
     * Public no-argument constructor, which the framework needs to re-create the fragment.
     */
    public SettingsFragment() {
    }


    /**
     * Builds the view: finds every row and label, fills the two labels from saved settings, logs
     * one screen-view event and gives each row its handler.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        languageLayout = rootView.findViewById(R.id.rl_language);
        incognitoLayout = rootView.findViewById(R.id.rl_incognito_mode);
        historyLayout = rootView.findViewById(R.id.rl_history);
        bookmarksLayout = rootView.findViewById(R.id.rl_bookmarks);
        wifiLayout = rootView.findViewById(R.id.rl_download_with_wifi);
        storageLayout = rootView.findViewById(R.id.rl_storage_location);
        searchBrowserLayout = rootView.findViewById(R.id.rl_search_browser);
        privacyLayout = rootView.findViewById(R.id.rl_privacy_policy);
        feedbackLayout = rootView.findViewById(R.id.rl_feedback);
        rateUsLayout = rootView.findViewById(R.id.rl_rate_us);
        guideLayout = rootView.findViewById(R.id.rl_how_to_download);
        languageLabel = rootView.findViewById(R.id.tv_language);
        searchLabel = rootView.findViewById(R.id.tv_search);
        // Only six codes get their own name; any other saved code, e.g. "en" or "ja", shows as
        // English.
        String language = LocaleHelper.getSavedLanguage(getContext());
        languageLabel.setText(language.equals("de") ? "German"
                : language.equals("hi") ? "Hindi"
                : language.equals("es") ? "Spanish"
                : language.equals("fr") ? "French"
                : language.equals("pt") ? "Portuguese"
                : language.equals("in") ? "Indonesian" : "English");
        // The label is derived from the stored engine URL, so an unrecognised URL reads as Google.
        searchLabel.setText(searchEngineName(AppPrefs.getSearchEngine(getContext())));

        // requireContext throws if the fragment is detached; during onCreateView it is attached.
        Context context = SettingsFragment.this.requireContext();
        if (context != null) {
            Bundle info = new Bundle();
            FirebaseAnalytics fa = FirebaseAnalytics.getInstance(context);
            fa.logEvent("setting_view", info);
        }
        AnalyticsLogger.logEvent("onPageSelected: ", "setting_view", "ccccc", "zzzzz", "setting_view");

        // Opens the language picker; this fragment sets the language label only in onCreateView,
        // not on resume.
        languageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = SettingsFragment.this.requireContext();
                if (context != null) {
                    Bundle info = new Bundle();
                    FirebaseAnalytics fa = FirebaseAnalytics.getInstance(context);
                    fa.logEvent("settings_select_language", info);
                }

                Log.e("ccccc", "onPageSelected: " + "settings_select_language");
                Log.d("zzzzz", "settings_select_language");

                startActivity(new Intent(requireContext(), LanguageActivity.class));
            }
        });

        // Resets the browser to one tab: logs the click, replaces all stored tabs with a single
        // new tab on the index page, then starts the main activity on that page.
        incognitoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A detached fragment skips the whole reset instead of throwing.
                if (getContext() != null) {
                    Context context = SettingsFragment.this.requireContext();
                    if (context != null) {
                        Bundle info = new Bundle();
                        FirebaseAnalytics fa = FirebaseAnalytics.getInstance(context);
                        fa.logEvent("setting_incog_mode_click", info);
                    }
                    Log.e("ccccc", "onPageSelected: " + "setting_incog_mode_click");
                    Log.d("zzzzz", "setting_incog_mode_click");
                    // Deleting must come before the insert, otherwise the new tab would be wiped
                    // along with the rest.
                    AppDatabase.getInstance(getContext()).getTabDao().deleteAll();
                    AppDatabase.getInstance(getContext()).getTabDao().insert(new TabItem(getResources().getString(R.string.new_tab), "", getResources().getString(R.string.index_page), 1, 1));
                    String url = getResources().getString(R.string.index_page);
                    // Index 0 points at the single tab left after the reset.
                    MainActivity.currentTab = 0;
                    Bundle bundle = new Bundle();
                    // The index page URL travels to the main activity under the key linkLoad.
                    bundle.putString("linkLoad", url);
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }


            }
        });
        // Same shape as the language row: analytics event, two log lines, then the history screen.
        historyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = SettingsFragment.this.requireContext();
                if (context != null) {
                    Bundle info = new Bundle();
                    FirebaseAnalytics fa = FirebaseAnalytics.getInstance(context);
                    fa.logEvent("settings_history_click", info);
                }

                Log.e("ccccc", "onPageSelected: " + "settings_history_click");
                Log.d("zzzzz", "settings_history_click");

                startActivity(new Intent(getContext(), HistoryActivity.class));
            }
        });
        // Same shape again, ending in the bookmarks screen.
        bookmarksLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = SettingsFragment.this.requireContext();
                if (context != null) {
                    Bundle info = new Bundle();
                    FirebaseAnalytics fa = FirebaseAnalytics.getInstance(context);
                    fa.logEvent("settings_bookmark_click", info);
                }

                Log.e("ccccc", "onPageSelected: " + "settings_bookmark_click");
                Log.d("zzzzz", "settings_bookmark_click");

                startActivity(new Intent(getContext(), BookmarksActivity.class));
            }
        });
        wifiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Opens the storage location dialog straight away; unlike most rows it logs no event.
        storageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new StorageLocationDialog(getActivity()).show();
            }
        });
        // Uses getContext rather than requireContext, so a detached fragment skips the event
        // instead of throwing.
        searchBrowserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = SettingsFragment.this.getContext();
                if (context != null) {
                    Bundle info = new Bundle();
                    FirebaseAnalytics fa = FirebaseAnalytics.getInstance(context);
                    fa.logEvent("settings_search_engine_click", info);
                }
                Log.e("ccccc", "onPageSelected: " + "settings_search_engine_click");
                Log.d("zzzzz", "settings_search_engine_click");

                // The dialog reports the picked engine URL back through this listener.
                new SearchEngineDialog(getActivity(), new OnSearchEngineListener() {
                    @Override
                    public void onSearchEngineSelected(String engineUrl) {
                        // commit writes the preference synchronously, so the choice is stored
                        // before the label changes.
                        SharedPreferences.Editor editor = getContext().getSharedPreferences("KeySearchEngine", Context.MODE_PRIVATE).edit();
                        editor.putString("keySearch", engineUrl);
                        editor.commit();
                        // The label is set from the same URL that was saved, so it matches the
                        // stored choice without rebuilding the view.
                        searchLabel.setText(searchEngineName(engineUrl));
                    }
                }).show();
            }
        });
        // Logs the click, then opens the guide screen.
        guideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = SettingsFragment.this.requireContext();
                if (context != null) {
                    Bundle info = new Bundle();
                    FirebaseAnalytics fa = FirebaseAnalytics.getInstance(context);
                    fa.logEvent("settings_instruction_click", info);
                }
                Log.e("ccccc", "onPageSelected: " + "settings_instruction_click");
                Log.d("zzzzz", "settings_instruction_click");

                startActivity(new Intent(requireContext(), GuideActivity.class));
            }
        });
        // Logs the click, then opens the privacy policy screen from the hosting activity.
        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = SettingsFragment.this.requireContext();
                if (context != null) {
                    Bundle info = new Bundle();
                    FirebaseAnalytics fa = FirebaseAnalytics.getInstance(context);
                    fa.logEvent("settings_privacy_policy_click", info);
                }
                Log.e("ccccc", "onPageSelected: " + "settings_privacy_policy_click");
                Log.d("zzzzz", "settings_privacy_policy_click");

                startActivity(new Intent(requireActivity(), PolicyActivity.class));
            }
        });
        // Each click creates a new feedback dialog, stores it in feedbackDialog and shows it.
        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Context context = SettingsFragment.this.requireContext();
                if (context != null) {
                    Bundle info = new Bundle();
                    FirebaseAnalytics fa = FirebaseAnalytics.getInstance(context);
                    fa.logEvent("settings_feedback_click", info);
                }

                Log.e("ccccc", "onPageSelected: " + "settings_feedback_click");
                Log.d("zzzzz", "settings_feedback_click");

                feedbackDialog = new FeedbackDialog(requireActivity(), new FeedbackDialog.FeedbackListener() {
                });
                feedbackDialog.show();
            }
        });


        // Bắt đầu cần hideee rateeeee
        if (AppPrefs.isRated(getContext())) {
            // An already rated app hides the rate row at build time; onResume repeats the check
            // for changes made while the screen was away.
            rateUsLayout.setVisibility(View.GONE);
        }

        // Shows the rating dialog, wiring its listener to the main activity, the dialog itself and
        // a prompt that holds the rate row.
        rateUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = SettingsFragment.this.requireContext();
                if (context != null) {
                    Bundle info = new Bundle();
                    FirebaseAnalytics fa = FirebaseAnalytics.getInstance(context);
                    fa.logEvent("settings_rate_us_click", info);
                }

                Log.e("ccccc", "onPageSelected: " + "settings_rate_us_click");
                Log.d("zzzzz", "settings_rate_us_click");

                // The cast requires MainActivity as the host; any other host throws
                // ClassCastException.
                MainActivity activity = (MainActivity) requireActivity();
                MainActivityRatingPrompt callback = new MainActivityRatingPrompt(rateUsLayout);
                RatingDialog ratingDialog = new RatingDialog(activity);
                ratingDialog.listener = new MainActivityRatingListener(activity, ratingDialog, callback);
                // show can throw BadTokenException when the activity's window is no longer valid,
                // e.g. the activity finished meanwhile; the error is printed and no dialog
                // appears.
                try {
                    ratingDialog.show();
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                }
            }
        });

        return rootView;
    }

    /**
     * Matches the stored URL exactly against five known search URLs; anything else, even one that
     * differs only by http for https or a trailing slash, returns Google, and a null URL throws.
     */
    public static String searchEngineName(String engineUrl) {
        if (engineUrl.equals("https://www.bing.com/search?q=")) {
            return "Bing";
        }
        if (engineUrl.equals("https://search.yahoo.com/search?q=")) {
            return "Yahoo";
        }
        if (engineUrl.equals("https://www.ask.com/search?q=")) {
            return "Ask";
        }
        if (engineUrl.equals("https://www.duckduckgo.com/search?q=")) {
            return "DuckDuckGo";
        }
        if (engineUrl.equals("https://www.yandex.com/search?q=")) {
            return "Yandex";
        }
        return "Google";
    }

    /**
     * Checks the rated flag on every return to the screen, so the rate row gets hidden without
     * rebuilding the view; nothing here shows it again.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (AppPrefs.isRated(requireContext())) {
            rateUsLayout.setVisibility(View.GONE);
        }
    }
}
