/*
 * Abstract holder for static transcript cleanup.
 */
package com.selraren.android.newvoice.service;

/**
 * Text helpers for recognised speech.
 */
public abstract class VoiceUtils {

    /** A server transcript as shown and searched: runs of white space become one space, ends trimmed. */
    public static String formatTranscript(String transcript) {
        // Null yields an empty string.
        if (transcript == null) {
            return "";
        }
        // Trims first, then collapses inner runs: "  go   to\tmarket " gives "go to market".
        return transcript.trim().replaceAll("\\s+", " ");
    }
}
