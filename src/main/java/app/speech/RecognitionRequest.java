/*
 * Data holder for one recognition call. The constructor fixes the server, grammar and result
 * limit, while the phrase, language, user agent, audio format and selected language are filled in
 * afterwards, either through the setters or directly, since those fields are public and mutable.
 */
package app.speech;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to a recognizer server: where to send the audio and how to read it.
 */
public class RecognitionRequest {
    public final URL serverUrl;
    public final URL grammarUrl;
    public final String grammarTargetLang;
    public final int maxResults;
    public String phrase;
    public String language;
    public String userAgent;
    public String audioFormat;
    public String selectedLanguage;
    /**
     * A LinkedHashMap keeps parameters in insertion order; adding a key again replaces its value
     * but keeps its first position.
     */
    public final Map<String, String> params = new LinkedHashMap<>();

    public RecognitionRequest(URL serverUrl, URL grammarUrl, String grammarTargetLang, int maxResults) {
        this.serverUrl = serverUrl;
        this.grammarUrl = grammarUrl;
        this.grammarTargetLang = grammarTargetLang;
        this.maxResults = maxResults;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setAudioFormat(String audioFormat) {
        this.audioFormat = audioFormat;
    }

    public void setSelectedLanguage(String selectedLanguage) {
        this.selectedLanguage = selectedLanguage;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }
}
