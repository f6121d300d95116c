/*
 * Lets the user pick a search engine from six radio buttons and reports the choice as a query URL
 * prefix. onCreate reads the saved prefix through AppPrefs and checks the matching button. Each
 * button click overwrites searchEngineUrl, and OK passes its current value to the
 * OnSearchEngineListener before closing. The dialog stores nothing itself.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.video.downloader.allvideodownloader.manager.R;

import app.ads.ui.AppPrefs;
import app.ads.ui.LocaleHelper;
import app.callback.OnSearchEngineListener;

public final class SearchEngineDialog extends Dialog {

    public RadioButton googleButton;
    public RadioButton bingButton;
    public RadioButton yahooButton;
    public RadioButton askButton;
    public RadioButton duckduckgoButton;
    public RadioButton yandexButton;
    public TextView cancelButton,okButton;
    public final OnSearchEngineListener callback;
    public final Activity activity;
    /**
     * Holds the prefix that OK will report; it is replaced by the saved value in onCreate and by
     * each button click after that.
     */
    public String searchEngineUrl = "";

    public SearchEngineDialog(FragmentActivity activity, OnSearchEngineListener callback) {
        super(activity,R.style.CustomDialogAddShortCut);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        LocaleHelper.applyLanguage(activity);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_search_engine);
        cancelButton = findViewById(R.id.tv_cancel);
        okButton =findViewById(R.id.tv_ok);
        googleButton=findViewById(R.id.rb_google);
        bingButton=findViewById(R.id.rb_bing);
        yahooButton=findViewById(R.id.rb_yahoo);
        askButton=findViewById(R.id.rb_ask);
        duckduckgoButton=findViewById(R.id.rb_duckduckgo);
        yandexButton=findViewById(R.id.rb_yandex);
        // Matching uses exact string equality; any saved value other than the five prefixes tested
        // checks the fallback button in the last branch.
        searchEngineUrl = AppPrefs.getSearchEngine(activity);
        if (searchEngineUrl.equals("https://www.yandex.com/search?q=")) {
            yandexButton.setChecked(true);
        } else if (searchEngineUrl.equals("https://www.bing.com/search?q=")) {
            bingButton.setChecked(true);
        } else if (searchEngineUrl.equals("https://search.yahoo.com/search?q=")) {
            yahooButton.setChecked(true);
        } else if (searchEngineUrl.equals("https://www.ask.com/search?q=")) {
            askButton.setChecked(true);
        } else if (searchEngineUrl.equals("https://www.duckduckgo.com/search?q=")) {
            duckduckgoButton.setChecked(true);
        } else {
            // Only the button's check state changes here; searchEngineUrl keeps the saved value,
            // so pressing OK without a click reports an unrecognized saved prefix unchanged rather
            // than the checked button's URL.
            googleButton.setChecked(true);
        }
        // setChecked above fires no click listener, so until the user taps a button the loaded
        // prefix stays in searchEngineUrl.
        googleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEngineUrl = "https://www.google.com/search?q=";
            }
        });
        bingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEngineUrl = "https://www.bing.com/search?q=";
            }
        });
        yahooButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEngineUrl = "https://search.yahoo.com/search?q=";
            }
        });
        askButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEngineUrl = "https://www.ask.com/search?q=";
            }
        });
        duckduckgoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEngineUrl = "https://www.duckduckgo.com/search?q=";
            }
        });
        yandexButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEngineUrl = "https://www.yandex.com/search?q=";
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling the callback, so any button clicks made in this dialog
                // are dropped.
                dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives whichever prefix was last loaded or clicked; it runs
                // before dismiss, so if it throws the dialog stays open.
                callback.onSearchEngineSelected(searchEngineUrl);
                dismiss();
            }
        });
    }
}
