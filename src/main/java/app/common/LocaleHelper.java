/*
 * Applies a language code to a Context. loadLanguage reads the code saved in default shared
 * preferences, falling back to the given default. persistLanguage records that code in AppPrefs as
 * user_lang. setLocale then returns a Context whose resources use that language, and callers must
 * use the returned Context, for example from attachBaseContext.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import app.audio.Logger2;

import java.util.Locale;

public abstract class LocaleHelper {

    public static String getSavedLanguage(Context context, String defaultLanguageCode) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        return prefs.getString("Locale.Helper.Selected.Language", defaultLanguageCode);
    }



    public static Context loadLanguage(Context context, String defaultLanguageCode) {

        Logger2.logDebugWithTag("nolan","languag="+defaultLanguageCode);
        String language = getSavedLanguage(context, defaultLanguageCode);

        return persistLanguage(context, language);
    }

    public static Context persistLanguage(Context context, String language) {
        Logger2.logDebugWithTag("felix","languag="+language);
        AppPrefs.putString(context,"user_lang",language);

        return setLocale(context, language);
    }

    public static Context setLocale(Context context, String language) {

        Locale locale = new Locale(language);

        // Changes the JVM default locale for the whole process, which also affects
        // locale-sensitive formatting outside this Context.
        Locale.setDefault(locale);


        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);

        // createConfigurationContext yields a new Context with the changed configuration. The
        // language string goes straight into new Locale, so a code like "hi" gives a locale with
        // no country.
        return context.createConfigurationContext(config);
    }

    /**
     * Names the screens use in attachBaseContext: the context in the given language.
     */
    public static Context wrap(Context context, String language) { return setLocale(context, language); }
    public static Context wrapContext(Context context, String language) { return setLocale(context, language); }
    public static Context applyLocale(Context context, String language) { return setLocale(context, language); }
    public static Context onAttach(Context context, String language) { return setLocale(context, language); }
}
