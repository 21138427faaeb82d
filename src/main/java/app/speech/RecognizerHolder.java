/*
 * Keeps a cyclic list of recognizer choices, the index of the one in use, and a SpeechRecognizer
 * and recognition Intent built for it. The constructor reads three resource ids, builds the list
 * from preferences or a fallback resource, restores the saved choice, then builds the recognizer.
 * advanceLanguage moves to the next entry and saves it; initRecognizer must then run again to
 * rebuild the recognizer.
 */
package app.speech;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;


import app.util.IntentUtils;

public class RecognizerHolder
{
    public final SharedPreferences preferences;

    public int languageIndex;

    public final List languages;

    public SpeechRecognizer recognizer;

    public final Context context;
    public final int prefKeyId;
    public Intent recognizerIntent;

    public final SessionCallback listener;

    public RecognizerHolder(Context context, SharedPreferences preferences, int arrayResId, SessionCallback recognitionListener)
    {
        this.context = context;
        this.preferences = preferences;
        this.listener = recognitionListener;
        Resources resources = context.getResources();
        TypedArray typedArray = resources.obtainTypedArray(arrayResId);
        // Slot 0 names the preference holding the allowed choices, slot 1 the preference for the
        // current choice, and slot 2 the fallback list; a missing slot yields id 0.
        int languagesKeyId = typedArray.getResourceId(0, 0);
        prefKeyId = typedArray.getResourceId(1, 0);
        int fallbackLangsId = typedArray.getResourceId(2, 0);
        typedArray.recycle();

        Set allowedLanguages = PreferenceReader.getStringSet(preferences, resources, languagesKeyId);
        if (allowedLanguages == null || allowedLanguages.isEmpty())
        {
            languages = PreferenceReader.getStringList(resources, fallbackLangsId);
        }
        else
        {
            languages = new ArrayList(allowedLanguages);
        }

        String currentLanguage = PreferenceReader.getString(preferences, resources, prefKeyId);
        // A saved choice that is not in the list gives -1, which advanceLanguage turns into 0 and
        // stores.
        languageIndex = languages.indexOf(currentLanguage);
        if (languageIndex == -1)
        {
            advanceLanguage(preferences, resources);
        }

        initRecognizer();
    }

    public String getCurrentLanguage()
    {
        return (String) languages.get(languageIndex);
    }

    public Intent getRecognizerIntent()
    {
        return recognizerIntent;
    }

    public SpeechRecognizer getRecognizer()
    {
        return recognizer;
    }

    public final void advanceLanguage(SharedPreferences preferences, Resources resources)
    {
        // Wraps around: with three entries, index 2 becomes 3 and resets to 0. The list must be
        // non-empty, because get(0) on an empty list throws.
        ++languageIndex;
        if (languageIndex >= languages.size())
        {
            languageIndex = 0;
        }
        PreferenceReader.putString(preferences, resources, prefKeyId,
                (String) languages.get(languageIndex));
    }

    public final void initRecognizer()
    {
        String currentLanguage = getCurrentLanguage();
        // Each entry is a flattened component name, optionally followed by a semicolon and a
        // language code, as in pkg/.Cls;et. Without a usable, available component, the default
        // recognizer is created instead.
        String[] splitLang = TextUtils.split(currentLanguage, ";");
        ComponentName component = ComponentName.unflattenFromString(splitLang[0]);
        String languageCode = splitLang.length > 1 ? splitLang[1] : null;
        if (component != null && IntentUtils.isRecognizerAvailable(context, component))
        {
            recognizer = SpeechRecognizer.createSpeechRecognizer(context, component);
        } else
        {
            recognizer = SpeechRecognizer.createSpeechRecognizer(context);
        }
        recognizerIntent = IntentUtils.createRecognizerIntent("android.speech.action.RECOGNIZE_SPEECH", listener,
                languageCode);
    }
}
