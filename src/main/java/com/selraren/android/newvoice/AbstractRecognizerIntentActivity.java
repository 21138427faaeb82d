/*
 * Base activity for speech recognition screens. readExtras turns the launching intent's extras and
 * stored preferences into flags, a message handler and an error table, and must run before the
 * other methods rely on them. handleResults takes the recognizer's result list and does one of two
 * things. If the caller supplied a PendingIntent, it forwards the list there. Otherwise it parses
 * a six-entry list (spoken text, query, vertical URL, analysis JSON, results JSON, payload) into
 * static fields and result-intent extras, and speaks the decoded reply. Either way it then sets
 * RESULT_OK and finishes. Audio chunks gathered by addAudioChunk can be encoded and saved to a
 * private file exposed through a content URI. ActivityHandler relays toast and recognizer messages
 * back to the activity by message type.
 */
package com.selraren.android.newvoice;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.util.SparseArray;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.speech.PreferenceReader;
import app.speech.ListEncoder;

import resources.StringKeys;
import app.resources.AppUtils;
import app.resources.ColorResIds;

import app.audio.AudioEncoder;

import app.speech.AppLog;

import app.util.IntentUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class AbstractRecognizerIntentActivity extends FragmentActivity implements TextToSpeech.OnInitListener {

    /**
     * Only WAV is accepted. deliverResults checks the requested audio format against this set
     * before saving any audio.
     */
    public static final Set<String> audioMimeTypes = Collections.singleton("audio/wav");

    /**
     * Maps recognizer error codes to the result codes that finishWithError passes to setResult. It
     * is static, so every instance shares it.
     */
    public static SparseArray<Integer> errorMessages = IntentUtils.createErrorCodes();

    /**
     * ttsText holds the spoken reply after URL decoding. queryText holds the first result reduced
     * to letters, digits and plus-joined words.
     */
    public String ttsText = "",queryText = "";
    public Bundle extras;
    public PendingIntent pendingIntent;

    /**
     * Per-instance table of user-facing texts for five SpeechRecognizer error codes, filled by
     * readExtras.
     */
    public SparseArray<String> errorMessageTable;

    public ActivityHandler handler;
    public boolean autoStart;
    public boolean audioRequested;
    public boolean returnErrors;
    /**
     * Byte arrays appended by addAudioChunk while audioRequested is set. saveAudioToUri joins and
     * encodes them.
     */
    public List audioChunks = new ArrayList();
    public List lastResults;
    public Object objResultsJson;
    /**
     * These fields are static, so the last parsed response is shared by every instance and
     * overwritten by the next handleResults call. Fields that are set only when a key is present
     * keep older values when that key is missing.
     */
    public static String resultsJson = "";
    public static String analysisJson = "";
    public static Double toLatitude;
    public static Double toLongitude;
    public static String toLocationName = "";
    public static String verticalUrl = "";
    public static String extraPayload = "";
    public static String vertical = "";
    public static String verticalId = "";
    public static String cquery = "";
    public static String query = "";
    public static JSONObject analysisObject;
    public static JSONObject resultsObject;

    /**
     * Must run before handleResults and the delivery methods, because they read extras, handler
     * and the flags set here. A null extras bundle is replaced by an empty one so later lookups
     * need no null checks.
     */
    public void readExtras() {

        extras = getIntent().getExtras();

        if (extras == null)
            extras = new Bundle();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // A max-results value from the caller wins. Otherwise the stored preference, or its
        // default, is inserted.
        if (!extras.containsKey(RecognizerIntent.EXTRA_MAX_RESULTS))
            extras.putInt(RecognizerIntent.EXTRA_MAX_RESULTS,
                    PreferenceReader.getInt(prefs, getResources(), StringKeys.vsMaxResults, StringKeys.vsMaxResultsDefault));

        // The max-results entry was just ensured, so extras is non-empty here and a pending intent
        // is requested on every read. handleResults takes the PendingIntent path whenever the
        // returned value is non-null.
        if (!extras.isEmpty()) {
            pendingIntent = IntentUtils.createPendingIntent(extras);
        }

        audioRequested = extras.getBoolean("android.speech.extra.GET_AUDIO");
        // For both returnErrors and autoStart, an explicit extra overrides the stored preference.
        returnErrors = extras.getBoolean("com.justdial.android.extra.RETURN_ERRORS", PreferenceReader.getBoolean(prefs,
                getResources(), StringKeys.vsReturnErrors, ColorResIds.vsReturnErrorsDefault));

        // Any action accepted by isVoiceAction forces autoStart on, whatever the extra says.
        autoStart = isVoiceAction(getIntent().getAction()) || extras.getBoolean("com.justdial.android.extra.AUTO_START",
                PreferenceReader.getBoolean(prefs, getResources(), StringKeys.vsAutoStart, ColorResIds.vsAutoStartDefault));

        handler = new ActivityHandler(this);

        errorMessageTable = buildErrorMessages();
    }

    /**
     * Only client, network, server, audio and network-timeout errors get text. Lookups for any
     * other code return null from the SparseArray.
     */
    public final SparseArray<String> buildErrorMessages() {

        SparseArray<String> messages = new SparseArray<String>();

        messages.put(SpeechRecognizer.ERROR_CLIENT, getString(StringKeys.vsErrorClient));
        messages.put(SpeechRecognizer.ERROR_NETWORK, getString(StringKeys.vsErrorNetwork));
        messages.put(SpeechRecognizer.ERROR_SERVER, getString(StringKeys.vsErrorServer));
        messages.put(SpeechRecognizer.ERROR_AUDIO, getString(StringKeys.vsErrorAudio));
        messages.put(SpeechRecognizer.ERROR_NETWORK_TIMEOUT, getString(StringKeys.vsErrorNetworkTimeout));
        return messages;
    }

    /**
     * requestWindowFeature must come before setContentView, because Android rejects feature
     * requests once content is set. The keep-screen-on flag holds the display on while this window
     * is visible.
     */
    public void setContentLayout(int layoutId) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(layoutId);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void showToast(String text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 1 is handled, and only a successful result that carries data. Its
        // "query" extra goes to deliverQueryResult, which also finishes the activity.
        if (requestCode == 1) {

            if (resultCode == Activity.RESULT_OK && data != null) {
                deliverQueryResult(data.getStringExtra("query"));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        if (requestCode == 1 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // A granted permission for request 1 is reported to the subclass as an empty
            // recognizer message.
            onRecognizerMessage("");
        }
    }

    public abstract void onRecognizerMessage(String s);

    /**
     * Throws JSONException only when the results JSON cannot be tokenized. Failures inside the
     * analysis block are swallowed. Every path that returns normally ends by setting RESULT_OK
     * with resultIntent and finishing.
     */
    public void handleResults(List results) throws JSONException {

        this.lastResults = results;

        // listCopy is the same list object, not a copy. Trimming it below also shortens the
        // caller's list and lastResults.
        List listCopy = results;
        Intent resultIntent = new Intent();

        // Keeps the first six entries, because the start index always works out to 6. For example,
        // size 9 gives 9 - 3 = 6, and entries 6 to 8 are removed.
        if (results.size() > 6) {
            listCopy.subList(results.size() - (results.size() - 6), results.size()).clear();
        }

        Intent launchingIntent = this.getIntent();
        launchingIntent.getAction();

        PendingIntent pi = getPendingIntent();

        if (pi == null) {

            // Example: "Pizza, near me!" loses its comma and exclamation mark, then its spaces
            // become plus signs, giving "Pizza+near+me".
            queryText = ((String) listCopy.get(0)).replaceAll("[^a-zA-Z0-9 ]+", "");
            queryText = queryText.replaceAll("[ ]+", "+");
            queryText = queryText.replaceAll("'", "\\'");

            if (queryText != null) {

                // A list with a single entry throws IndexOutOfBoundsException here, and
                // handleResults does not catch it.
                query = (String) listCopy.get(1);

                // The layout is positional: index 2 is the vertical URL, 3 the analysis JSON, 4
                // the results JSON and 5 an extra payload. With fewer than six entries nothing
                // more is parsed, and the result intent stays empty.
                if (listCopy.size() == 6) {

                    verticalUrl = (String) listCopy.get(2);
                    analysisJson = (String) listCopy.get(3);
                    resultsJson = (String) listCopy.get(4);
                    extraPayload = (String) listCopy.get(5);

                    // nextValue decides whether the results are an object or an array, and that
                    // choice selects a branch below. A malformed string throws JSONException out
                    // of handleResults before any result is set.
                    objResultsJson = new JSONTokener(resultsJson).nextValue();

                    try {

                        analysisObject = new JSONObject(analysisJson);

                        try {
                            // If the analysis has no non-blank search term, the raw first result
                            // is stored as "search" so that the searchtext extra below can be
                            // read.
                            if (analysisObject.optString("search", "").trim().length() == 0) {
                                if (listCopy.get(0) != null)
                                    if (((String) listCopy.get(0)).trim().length() > 0)
                                        analysisObject.put("search", listCopy.get(0));
                            }
                        } catch (Exception searchException) {
                        }

                        // Each of these keeps its previous static value when the key is absent.
                        if (analysisObject.has("vertical"))
                            vertical = analysisObject.getString("vertical");
                        if (analysisObject.has("vertical_id"))
                            verticalId = analysisObject.getString("vertical_id");
                        if (analysisObject.has("cquery"))
                            cquery = analysisObject.getString("cquery");

                        // Branch order decides the outcome. A Maps object result wins over a
                        // non-blank vertical URL, which wins over the notifications and friends
                        // verticals. Only after those are plain object or array results handled.
                        if ((objResultsJson instanceof JSONObject) && (vertical.equals("Maps"))) {

                            resultsObject = new JSONObject(resultsJson);

                            resultIntent.putExtra("resultsJsonString", resultsJson);

                            // Missing coordinates are stored as null and sent as null string
                            // extras. A missing name becomes an empty string.
                            if (resultsObject.has("dlon"))
                                toLongitude = resultsObject.getDouble("dlon");
                            else
                                toLongitude = null;

                            if (resultsObject.has("dlat"))
                                toLatitude = resultsObject.getDouble("dlat");
                            else
                                toLatitude = null;

                            if (resultsObject.has("mname"))
                                toLocationName = resultsObject.getString("mname");
                            else
                                toLocationName = "";

                            resultIntent.putExtra("toLocation", toLocationName);
                            resultIntent.putExtra("toLat", toLatitude == null ? null : toLatitude.toString());
                            resultIntent.putExtra("toLong", toLongitude == null ? null : toLongitude.toString());

                            resultIntent.putExtra("verticalname", vertical);

                            // getString throws if "tts" is missing. The outer catch then swallows
                            // it, so the speak_text and searchtext extras are never added.
                            this.ttsText = analysisObject.getString("tts");

                            try {
                                // URLDecoder turns "+" into a space, so "Hello+there" becomes
                                // "Hello there". Input such as "50%" throws; the fallback decodes
                                // "50" and appends the sign again. Any other malformed input
                                // leaves ttsText undecoded.
                                ttsText = URLDecoder.decode(this.ttsText, "UTF-8");
                            } catch (Exception ex) {
                                // A trailing '%' is not a valid escape: decode without it and append it again
                                try {

                                    if (this.ttsText != null) {
                                        if (this.ttsText.endsWith("%")) {
                                            this.ttsText = this.ttsText.substring(0, this.ttsText.lastIndexOf("%"));
                                            this.ttsText = URLDecoder.decode(this.ttsText, "UTF-8");
                                            this.ttsText = this.ttsText + "%";
                                        }
                                    }
                                } catch (Exception exx) {
                                }
                            }

                            // Speaks the reply at once. The same text is also returned below as
                            // speak_text.
                            AppUtils.speakText(getApplicationContext(), this.ttsText, null, null);

                        } else if ((!(verticalUrl == null)) && (verticalUrl.trim().length() > 0)) {


                            // Any non-blank vertical URL selects this branch, which returns the
                            // URL, the vertical name and both JSON strings.
                            resultIntent.putExtra("verticalurl", verticalUrl);
                            resultIntent.putExtra("verticalname", vertical);

                            try {
                                resultIntent.putExtra("resultsJsonString", resultsJson);
                                resultIntent.putExtra("analysisJsonString", analysisObject.toString());
                            } catch (Exception e) {
                            }

                            this.ttsText = analysisObject.getString("tts");

                            try {
                                ttsText = URLDecoder.decode(this.ttsText, "UTF-8");
                            } catch (Exception ex) {
                                try {

                                    if (this.ttsText != null) {
                                        if (this.ttsText.endsWith("%")) {
                                            this.ttsText = this.ttsText.substring(0, this.ttsText.lastIndexOf("%"));
                                            this.ttsText = URLDecoder.decode(this.ttsText, "UTF-8");
                                            this.ttsText = this.ttsText + "%";
                                        }
                                    }
                                } catch (Exception exx) {
                                }
                            }

                            AppUtils.speakText(getApplicationContext(), this.ttsText, null, null);

                        } else if (vertical.equals("xxx_notifications")) {

                            // Marks the result with voiceToNotifications and attaches only the
                            // analysis JSON, not the results.
                            resultIntent.putExtra("voiceToNotifications", true);
                            resultIntent.putExtra("analysisJsonString", analysisObject.toString());

                            this.ttsText = analysisObject.getString("tts");

                            try {
                                ttsText = URLDecoder.decode(this.ttsText, "UTF-8");
                            } catch (Exception ex) {
                                try {

                                    if (this.ttsText != null) {
                                        if (this.ttsText.endsWith("%")) {
                                            this.ttsText = this.ttsText.substring(0, this.ttsText.lastIndexOf("%"));
                                            this.ttsText = URLDecoder.decode(this.ttsText, "UTF-8");
                                            this.ttsText = this.ttsText + "%";
                                        }
                                    }
                                } catch (Exception exx) {
                                }
                            }

                            AppUtils.speakText(getApplicationContext(), this.ttsText, null, null);

                        } else if (vertical.equals("xxx_friends")) {


                            // Marks the result with voiceToFriends and, like the notifications
                            // branch, attaches only the analysis JSON.
                            resultIntent.putExtra("voiceToFriends", true);
                            resultIntent.putExtra("analysisJsonString", analysisObject.toString());

                            this.ttsText = analysisObject.getString("tts");

                            try {
                                ttsText = URLDecoder.decode(this.ttsText, "UTF-8");
                            } catch (Exception ex) {
                                try {

                                    if (this.ttsText != null) {
                                        if (this.ttsText.endsWith("%")) {
                                            this.ttsText = this.ttsText.substring(0, this.ttsText.lastIndexOf("%"));
                                            this.ttsText = URLDecoder.decode(this.ttsText, "UTF-8");
                                            this.ttsText = this.ttsText + "%";
                                        }
                                    }
                                } catch (Exception exx) {
                                }
                            }

                            AppUtils.speakText(getApplicationContext(), this.ttsText, null, null);

                        } else if (objResultsJson instanceof JSONObject) {

                            // resultsObject is parsed again into the shared static field, and the
                            // vertical name is sent empty.
                            resultsObject = new JSONObject(resultsJson);

                            resultIntent.putExtra("resultsJsonString", resultsJson);
                            resultIntent.putExtra("analysisJsonString", analysisObject.toString());
                            resultIntent.putExtra("verticalname", "");

                            this.ttsText = analysisObject.getString("tts");

                            try {
                                ttsText = URLDecoder.decode(this.ttsText, "UTF-8");
                            } catch (Exception ex) {
                                try {

                                    if (this.ttsText != null) {
                                        if (this.ttsText.endsWith("%")) {
                                            this.ttsText = this.ttsText.substring(0, this.ttsText.lastIndexOf("%"));
                                            this.ttsText = URLDecoder.decode(this.ttsText, "UTF-8");
                                            this.ttsText = this.ttsText + "%";
                                        }
                                    }
                                } catch (Exception exx) {
                                }
                            }

                            AppUtils.speakText(getApplicationContext(), this.ttsText, null, null);

                        } else if (objResultsJson instanceof JSONArray) {

                            // Array results travel under a separate extra key,
                            // resultsJsonArrayString.
                            JSONArray jsonArObj = new JSONArray(resultsJson);

                            resultIntent.putExtra("resultsJsonArrayString", jsonArObj.toString());
                            resultIntent.putExtra("analysisJsonString", analysisObject.toString());
                            resultIntent.putExtra("verticalname", "");

                            this.ttsText = analysisObject.getString("tts");

                            try {
                                ttsText = URLDecoder.decode(this.ttsText, "UTF-8");
                            } catch (Exception ex) {
                                try {

                                    if (this.ttsText != null) {
                                        if (this.ttsText.endsWith("%")) {
                                            this.ttsText = this.ttsText.substring(0, this.ttsText.lastIndexOf("%"));
                                            this.ttsText = URLDecoder.decode(this.ttsText, "UTF-8");
                                            this.ttsText = this.ttsText + "%";
                                        }
                                    }
                                } catch (Exception exx) {
                                }
                            }

                            AppUtils.speakText(getApplicationContext(), this.ttsText, null, null);

                        }

                        // If no branch matched, for example when the results JSON is a bare string
                        // or number, ttsText keeps whatever value it already had.
                        resultIntent.putExtra("speak_text", this.ttsText);
                        resultIntent.putExtra("searchtext", analysisObject.getString("search"));

                    } catch (Throwable e) {
                    }
                }
            } else {
                deliverResults(handler, listCopy);
            }
        } else {

            // With a caller-supplied PendingIntent, results are sent there instead. The caller's
            // results bundle is merged first, then the query and the full result list are added on
            // top of it.
            Bundle pendingIntentBundle = getExtrasBundle().getBundle(
                    RecognizerIntent.EXTRA_RESULTS_PENDINGINTENT_BUNDLE);

            if (pendingIntentBundle == null)
                pendingIntentBundle = new Bundle();

            String query = (String) listCopy.get(0);
            Intent deliveryIntent = new Intent();
            deliveryIntent.putExtras(pendingIntentBundle);

            deliveryIntent.putExtra("query", query);
            deliveryIntent.putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, toArrayList(listCopy));

            // The toast shows the single result, or for several results the list's toString, such
            // as "[pizza, pasta]".
            if (listCopy.size() != 1)
                query = listCopy.toString();

            String printableOutput = String.format(getString(StringKeys.vsResultsDelivered), query);

            handler.sendMessage(createMessage(1, printableOutput));

            try {
                // A cancelled PendingIntent is reported by toast. The activity still sets
                // RESULT_OK and finishes below.
                pi.send(this, Activity.RESULT_OK, deliveryIntent);
            } catch (PendingIntent.CanceledException e) {
                handler.sendMessage(createMessage(1, e.getMessage()));
            }
        }

        // In the PendingIntent path, resultIntent reaches here with no extras.
        setResult(Activity.RESULT_OK,resultIntent);
        finish();
    }

    /**
     * Sets RESULT_OK with the result list and an optional audio URI, but does not finish the
     * activity.
     */
    public final void deliverResults(Handler handler, List results) {

        Intent resultsIntent = new Intent();

        if (this.audioRequested) {

            String audioFormat = getExtrasBundle().getString("android.speech.extra.GET_AUDIO_FORMAT");

            // A missing format defaults to WAV. Any other format skips the audio, and a failed
            // save leaves the intent without data.
            if (audioFormat == null) {
                audioFormat = "audio/wav";
            }

            if (audioMimeTypes.contains(audioFormat)) {

                Uri audioUri = saveAudioToUri("audio.wav");

                if (audioUri != null)
                    resultsIntent.setDataAndType(audioUri, audioFormat);
            }
        }

        // putStringArrayListExtra requires an ArrayList, so the list is copied into one.
        ArrayList resultList = toArrayList(results);

        resultsIntent.putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, resultList);

        results.toString();

        setResult(Activity.RESULT_OK, resultsIntent);

    }

    /**
     * Wraps the result in the optional prefix and suffix extras. For example, prefix "weather in "
     * and result "rain" give "weather in rain". A null result is joined as the text "null".
     */
    public final void deliverQueryResult(String result) {

        Bundle parameters = getExtrasBundle();

        String prefix = parameters.getString("com.justdial.android.extra.RESULT_PREFIX", "");
        String suffix = parameters.getString("com.justdial.android.extra.RESULT_SUFFIX", "");

        String query = prefix + result + suffix;

        IntentUtils.deliverQuery(this, query);
        finish();
    }

    /**
     * Does nothing, leaving the activity open, when returnErrors is off or the code has no entry.
     * Otherwise the mapped integer becomes the result code.
     */
    public void finishWithError(int code) {

        if (returnErrors) {

            Integer resource = errorMessages.get(code);
            if (resource != null) {
                setResult(resource);
                finish();
            }
        }
    }

    /**
     * Chunks are dropped unless audio was requested, so saved audio only has data when readExtras
     * saw GET_AUDIO.
     */
    public void addAudioChunk(byte[] chunk) {

        if (audioRequested)
            this.audioChunks.add(chunk);
    }

    public Bundle getExtrasBundle() {
        return extras;
    }

    public final ArrayList toArrayList(List list) {

        ArrayList result = new ArrayList();
        result.addAll(list);
        return result;
    }

    /**
     * Starts a new empty list for the next recording.
     */
    public void resetAudioChunks() {
        this.audioChunks = new ArrayList();
    }

    public static boolean isVoiceAction(String action) {

        // True for hands-free voice search, long-press search, voice command and assist. A null
        // action returns false.
        return "android.speech.action.VOICE_SEARCH_HANDS_FREE".equals(action)
                || Intent.ACTION_SEARCH_LONG_PRESS.equals(action) || Intent.ACTION_VOICE_COMMAND.equals(action)
                || Intent.ACTION_ASSIST.equals(action);
    }

    @Override
    public void onStop() {

        super.onStop();
    }

    public Uri saveAudioToUri(String path) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // The compression setting comes from preferences, and the collected chunks are joined by
        // ListEncoder before encoding.
        int compressionRate = PreferenceReader.getInt(prefs, getResources(), StringKeys.vsAudioFormat,
                StringKeys.vsAudioFormatDefault);

        byte[] encoded = AudioEncoder.encode(ListEncoder.join(audioChunks), compressionRate);

        return saveAudioFile(path, encoded);
    }

    /**
     * MODE_PRIVATE replaces any existing file of the same name. The returned URI names that file
     * under the app's file content provider. Any IO failure is logged and yields null.
     */
    public Uri saveAudioFile(String path, byte[] data) {

        try {

            FileOutputStream fos = openFileOutput(path, Context.MODE_PRIVATE);

            fos.write(data);
            fos.close();

            return Uri.parse("content://com.selraren.android.newvoice.provider.FileContentProvider/" + path);

        } catch (FileNotFoundException e) {
            AppLog.logDebug("FileNotFoundException: " + e.getMessage());
        } catch (IOException e) {
            AppLog.logDebug("IOException: " + e.getMessage());
        }
        return null;
    }

    /**
     * Message.obtain reuses a pooled Message. In ActivityHandler, type 1 shows a toast and type 2
     * goes to onRecognizerMessage.
     */
    public static Message createMessage(int type, String text) {

        Bundle extras = new Bundle();
        extras.putString("MSG", text);

        Message result = Message.obtain();
        result.what = type;
        result.setData(extras);
        return result;
    }

    /**
     * Holds the activity weakly so queued messages do not keep a finished activity alive. Messages
     * that arrive after it is collected are dropped, as are types other than 1 and 2.
     */
    public static class ActivityHandler extends Handler {

        public final WeakReference<AbstractRecognizerIntentActivity> activityRef;

        public ActivityHandler(AbstractRecognizerIntentActivity activity) {

            activityRef = new WeakReference<AbstractRecognizerIntentActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            AbstractRecognizerIntentActivity activity = activityRef.get();
            if (activity != null) {

                String text = msg.getData().getString("MSG");

                switch (msg.what) {

                    case 1:

                        activity.showToast(text);
                        break;

                    case 2:

                        activity.onRecognizerMessage(text);
                        break;
                }
            }
        }
    }
}
