/*
 * Static helpers around speech-recognition intents. They read the caller's PendingIntent from
 * extras, check that a component is an installed RecognitionService, build a free-form request
 * with partial results, map SpeechRecognizer error codes to RecognizerIntent result codes, and
 * hand a query to the app's own web-search activity.
 */
package app.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.SparseArray;

import java.util.List;

/**
 * Intents of the speech recognizer: the request, the caller's pending result and the query it
 * hands back.
 */
public abstract class IntentUtils {

    public static PendingIntent getPendingIntent(Bundle extras) {
        if (extras == null) {
            return null;
        }
        Object pending = extras.get(RecognizerIntent.EXTRA_RESULTS_PENDINGINTENT);
        // A missing entry, or anything under the key that is not a PendingIntent, gives null, so
        // callers only need a null check.
        return pending instanceof PendingIntent ? (PendingIntent) pending : null;
    }

    public static PendingIntent createPendingIntent(Bundle extras) {
        // Returns the same as getPendingIntent; no new PendingIntent is built.
        return getPendingIntent(extras);
    }

    /**
     * True when the named service is an installed recognizer.
     */
    public static boolean isRecognizerAvailable(Context context, ComponentName component) {
        // Lists every service answering the RecognitionService action and matches both package and
        // class name, since one package may hold several services.
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
                new Intent("android.speech.RecognitionService"), 0);
        for (ResolveInfo info : services) {
            // Entries without serviceInfo are skipped rather than dereferenced.
            if (info.serviceInfo != null && component.getPackageName().equals(info.serviceInfo.packageName)
                    && component.getClassName().equals(info.serviceInfo.name)) {
                return true;
            }
        }
        return false;
    }

    public static Intent createRecognizerIntent(String action, Object callback, String languageCode) {
        Intent intent = new Intent(action);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        if (languageCode != null) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageCode);
        }
        // Only a Context callback can name the calling package; any other object, or null, leaves
        // that extra out.
        if (callback instanceof Context) {
            intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, ((Context) callback).getPackageName());
        }
        return intent;
    }

    /**
     * Recognizer error codes to the result codes a RecognizerIntent caller expects.
     */
    public static SparseArray<Integer> createErrorCodes() {
        // Several recognizer errors collapse into one result code; for example, ERROR_NO_MATCH and
        // ERROR_SPEECH_TIMEOUT both become RESULT_NO_MATCH. Codes not listed are absent, so
        // SparseArray.get returns null for them.
        SparseArray<Integer> codes = new SparseArray<Integer>();
        codes.put(SpeechRecognizer.ERROR_AUDIO, RecognizerIntent.RESULT_AUDIO_ERROR);
        codes.put(SpeechRecognizer.ERROR_CLIENT, RecognizerIntent.RESULT_CLIENT_ERROR);
        codes.put(SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS, RecognizerIntent.RESULT_CLIENT_ERROR);
        codes.put(SpeechRecognizer.ERROR_NETWORK, RecognizerIntent.RESULT_NETWORK_ERROR);
        codes.put(SpeechRecognizer.ERROR_NETWORK_TIMEOUT, RecognizerIntent.RESULT_NETWORK_ERROR);
        codes.put(SpeechRecognizer.ERROR_SERVER, RecognizerIntent.RESULT_SERVER_ERROR);
        codes.put(SpeechRecognizer.ERROR_RECOGNIZER_BUSY, RecognizerIntent.RESULT_SERVER_ERROR);
        codes.put(SpeechRecognizer.ERROR_NO_MATCH, RecognizerIntent.RESULT_NO_MATCH);
        codes.put(SpeechRecognizer.ERROR_SPEECH_TIMEOUT, RecognizerIntent.RESULT_NO_MATCH);
        return codes;
    }

    /**
     * Hands the recognised text to the app's search as a web-search query.
     */
    public static void deliverQuery(Activity activity, String query) {
        // Any failure, such as no activity handling the search, is swallowed, and the query is
        // then not delivered.
        try {
            Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
            intent.putExtra(SearchManager.QUERY, query);
            // Limiting the intent to this package keeps the query inside the app instead of
            // offering it to other apps.
            intent.setPackage(activity.getPackageName());
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
