/*
 * Chooses and applies the UI language. The choice is a saved language code if one exists;
 * otherwise it is the system language when that is in a fixed list of supported codes, and "en"
 * when it is not. Applying the choice sets the JVM default locale, updates the context's resource
 * configuration and saves the code. Once saved, the code stays fixed even if the system language
 * changes later.
 */
package app.ads.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Locale;

public final class LocaleHelper {

    /**
     * Shared static mode value; this class only declares it and never reads it.
     */
    public static int playListMode;
    /**
     * Set by applyLanguage to the locale it last applied; it stays null until that runs with a
     * non-empty code.
     */
    public static Locale currentLocale;

    /**
     * The value from "KEY_LANGUAGE" wins whenever it is present. The supported-code list only
     * decides the default. For example, with system "de" and nothing saved, this returns "de";
     * with system "ja", it returns "en".
     */
    public static String getSavedLanguage(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE);
        Locale.getDefault().getDisplayLanguage();
        // Uses the first system locale from the system Resources, not from the app's own
        // configuration, so earlier app overrides do not affect it.
        String systemLanguage = Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage();

        boolean langType = context.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE)
                .getBoolean("openLanguage", false);
        ArrayList<String> lang = new ArrayList();
        if (langType) {
            lang.add("en");
            lang.add("hi");
            lang.add("es");
            lang.add("fr");
            lang.add("pt");
            lang.add("in");
            lang.add("de");

        } else {
            lang.add("en");
            lang.add("hi");
            lang.add("es");
            lang.add("fr");
            lang.add("pt");
            lang.add("in");
            lang.add("de");
        }

        String language;
        if (!lang.contains(systemLanguage)) {
            language = sharedPreferences.getString("KEY_LANGUAGE", "en");
        } else {
            language = sharedPreferences.getString("KEY_LANGUAGE", systemLanguage);
        }

        return language;
    }

    /**
     * Must run before resources are loaded so that later string lookups on this context use the
     * chosen locale.
     */
    public static void applyLanguage(Context context) {
        String language = getSavedLanguage(context);
        if (language.equals("")) {
            Configuration config = new Configuration();
            Locale deviceLocale = Locale.getDefault();
            Locale.setDefault(deviceLocale);
            config.locale = deviceLocale;
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        } else {
            if (!language.equalsIgnoreCase("")) {
                currentLocale = new Locale(language);
                // Saves the resolved code, so a default taken from the system language is stored
                // and is then used on every later call.
                saveLanguage(context, language);
                Locale.setDefault(currentLocale);
                Configuration config = new Configuration();
                config.locale = currentLocale;
                context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
            }
        }
    }

    /**
     * Empty or null codes are skipped, so an existing saved choice is never blanked. apply()
     * writes to disk asynchronously.
     */
    public static void saveLanguage(Context context, String language) {
        if (language != null && !language.equals("")) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE);
            sharedPreferences.edit().putString("KEY_LANGUAGE", language).apply();
        }
    }

}
