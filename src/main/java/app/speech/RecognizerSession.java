/*
 * Gathers the settings for one speech recognition request from intent extras, default shared
 * preferences and per-caller URLs, then turns them into a RecognitionRequest. The constructor
 * fixes the order: the stored language choice, then the caller package (needed by RecognizerUrls),
 * the server URL default, loadSettings for language, grammar and URLs, and finally the result
 * count. buildRequest copies only values that ended up non-null, and configureAudio may set the
 * audio format before it is called.
 */
package app.speech;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;

import app.resources.StringResIds;
import app.util.BundleUtils;
import app.util.IntentUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public class RecognizerSession
{
    public boolean partialResults = false;

    public String language;
    public String grammarTargetLang;
    public String phrase;
    public String userAgent;
    public String audioFormat;
    public String selectedLanguage;

    public URL serverUrl;
    public URL grammarUrl;

    public int maxResults;

    public final Context context;
    public String callingPackage;

    public RecognizerSession(Context context, Bundle intentExtras, ComponentName caller) throws MalformedURLException
    {
        this.context = context;
        // A null bundle is replaced by an empty one so that every later lookup can read from it
        // without a null check.
        if (intentExtras == null) {

            intentExtras = new Bundle();
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        selectedLanguage = PreferenceReader.getSelectedLanguage(preferences);

        PendingIntent pendingIntent = IntentUtils.getPendingIntent(intentExtras);
        
        // With no caller component, the package and user agent come from CallerInfo, whose
        // toString joins both names with a slash; otherwise resolveCallingPackage supplies both.
        if(caller == null)
        {
            CallerInfo callerInfo = new CallerInfo(pendingIntent, intentExtras);
            callingPackage = callerInfo.getEffectivePackage();
            setUserAgent(callerInfo.toString());
        }
        else
        {
            callingPackage = resolveCallingPackage(caller, pendingIntent);
            setUserAgent(callingPackage);
        }
        

        // callingPackage must be resolved before this point, since the per-caller URLs depend on
        // it.
        RecognizerUrls recognizerUrls = new RecognizerUrls(context, callingPackage);
        String defaultServerUrl = preferences.getString(context.getString(StringResIds.keyServerUrl),
                context.getString(StringResIds.defaultServerUrl));
        
        loadSettings(intentExtras, recognizerUrls, defaultServerUrl);

        // changing the max results here for all language models
        maxResults = getMaxResults(intentExtras);
    }

    public static String resolveCallingPackage(ComponentName eventOriginator, PendingIntent pendingIntent)
    {
        // The PendingIntent's target wins; otherwise the originator's package is used, or null
        // when neither exists.
        return (pendingIntent == null ? (eventOriginator != null ? eventOriginator.getPackageName() : null)
                : pendingIntent.getTargetPackage());
    }
    
    public static String buildAudioFormat(String contentType, int sampleRate)
    {
        // FLAC passes through unchanged; anything else is described as raw mono 16-bit audio at
        // the given rate, so (audio/wav, 16000) ends in rate=16000.
        if ("audio/x-flac".equals(contentType)) {

            return "audio/x-flac";
        }

        return "audio/x-raw-int,channels=1,signed=true,endianness=1234,depth=16,width=16,rate=" + sampleRate;
    }

    // changing the max results here for all language models
    public static int getMaxResults(Bundle intentExtras)
    {
        // getInt yields 0 when the extra is absent, so only a positive request is kept. Otherwise
        // a null or web-search language model gets 5, and any other model, such as free form, gets
        // 1.
        int maxResultNumbers = intentExtras.getInt(RecognizerIntent.EXTRA_MAX_RESULTS);
        if (maxResultNumbers <= 0)
        {
            String languageModel = intentExtras.getString(RecognizerIntent.EXTRA_LANGUAGE_MODEL);
            maxResultNumbers = languageModel == null || languageModel.equals(RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH) ? 5 : 1;
        }
        return maxResultNumbers;
    }

    public RecognitionRequest buildRequest()
    {
        RecognitionRequest request = new RecognitionRequest(serverUrl, grammarUrl, grammarTargetLang, maxResults);
        // Null fields are skipped so the request's setters are called only with real values.
        if (phrase != null)
        {
            request.setPhrase(phrase);
        }
        if (language != null)
        {
            request.setLanguage(language);
        }
        if (userAgent != null)
        {
            request.setUserAgent(userAgent);
        }
        if (audioFormat != null)
        {
            request.setAudioFormat(audioFormat);
        }
        if (selectedLanguage != null)
        {
            request.setSelectedLanguage(selectedLanguage);
        }
        // Partial results are requested through an extra partial=true parameter rather than a
        // setter.
        if (partialResults) {

            request.addParam("partial", "true");
        }

        return request;
    }

    public String getCallingPackage()
    {
        return callingPackage;
    }

    public String getSelectedLanguage()
    {
        return selectedLanguage;
    }

    public String getGrammarTargetLang()
    {
        return grammarTargetLang;
    }

    public URL getGrammarUrl()
    {
        return grammarUrl;
    }

    public String getLanguage()
    {
        return language;
    }

    public String getUserAgent()
    {
        return userAgent;
    }

    public boolean isPartialResults()
    {
        return partialResults;
    }

    public final String resolveLanguage(Bundle intentExtras)
    {
        // Lookup order is the standard language extra, then a selectedLanguage extra of any type
        // via toString, then the device locale (for example en_US) if the use-device-language
        // preference is on; otherwise the result is null.
        String intentLanguage = intentExtras.getString(RecognizerIntent.EXTRA_LANGUAGE);
        if (intentLanguage != null)
        {
            return intentLanguage;
        }
        Object selectedLangObject = BundleUtils.getValue(intentExtras, "selectedLanguage");
        if (selectedLangObject != null)
        {
            return selectedLangObject.toString();
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean useDeviceLanguage = preferences.getBoolean(context.getString(StringResIds.keyUseDeviceLanguage),
                false);
        if (useDeviceLanguage)
        {
            Locale locale = Locale.getDefault();
            if (locale != null)
            {
                return locale.toString();
            }
        }
        return null;
    }

    public void setAudioFormat(String audioFormat)
    {
        this.audioFormat = audioFormat;
    }

    public void configureAudio(String contentType, int sampleRate)
    {
        setAudioFormat(buildAudioFormat(contentType, sampleRate));
    }

    public final void loadSettings(Bundle intentExtras, RecognizerUrls recognizerUrls, String defaultServerUrl)
            throws MalformedURLException
    {
        language = resolveLanguage(intentExtras);
        // getBoolean gives false when the extra is missing.
        partialResults = intentExtras.getBoolean(RecognizerIntent.EXTRA_PARTIAL_RESULTS);
        phrase = intentExtras.getString("com.justdial.android.extra.PHRASE");
        // chooseValue combines the per-caller value from RecognizerUrls with the intent extra. For
        // the server URL the stored preference default is added as a last option, and a malformed
        // result throws MalformedURLException out of the constructor.
        grammarTargetLang = BundleUtils.chooseValue(recognizerUrls.getGrammarTargetLang(),
                intentExtras.getString("com.justdial.android.extra.GRAMMAR_TARGET_LANG"));
        serverUrl = new URL(BundleUtils.chooseValueOrDefault(recognizerUrls.getServerUrl(),
                intentExtras.getString("com.justdial.android.extra.SERVER_URL"), defaultServerUrl));
        String grammarUrlString = BundleUtils.chooseValue(recognizerUrls.getGrammarUrl(),
                intentExtras.getString("com.justdial.android.extra.GRAMMAR_URL"));
        // A null or empty grammar URL leaves grammarUrl null instead of failing in the URL
        // constructor.
        if (grammarUrlString != null && grammarUrlString.length() > 0)
        {
            grammarUrl = new URL(grammarUrlString);
        }

    }

    public void setUserAgent(String caller)
    {
        // The user agent is built from a fixed component label, this app's version and the caller
        // string.
        userAgent = BundleUtils.buildUserAgent("RecognizerIntentActivity", BundleUtils.getAppVersion(context), caller);
    }
}
