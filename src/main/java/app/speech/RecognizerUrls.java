/*
 * Holds a context and a calling package beside three optional strings. The getters return the
 * public fields as they are, so each stays null until some code assigns it.
 */
package app.speech;

import android.content.Context;

/**
 * Recognizer server and grammar set for one calling app. None is set in this app, so each is
 * null and the intent's extras or the default server apply.
 */
public class RecognizerUrls {
    public final Context context;
    /**
     * Fixed at construction, unlike the three URL fields, which are public and reassignable.
     */
    public final String callingPackage;
    public String serverUrl;
    public String grammarUrl;
    public String grammarTargetLang;

    public RecognizerUrls(Context context, String callingPackage) {
        this.context = context;
        this.callingPackage = callingPackage;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getGrammarUrl() {
        return grammarUrl;
    }

    public String getGrammarTargetLang() {
        return grammarTargetLang;
    }
}
