/*
 * Copies string and integer resource ids into non-final statics at class initialization, so texts
 * and setting keys can be looked up by field name.
 */
package resources;

import com.selraren.android.R;

/**
 * String resources read by name. Each value is the id aapt gives the resource of that name.
 */
public abstract class StringKeys {
    public static int noInternetConnection = R.string.noInternetConnection;
    public static int vsAudioFormat = R.string.vsAudioFormat;
    /**
     * Read from R.integer, as is vsMaxResultsDefault, so resolve both with an integer lookup, not
     * a string one.
     */
    public static int vsAudioFormatDefault = R.integer.vsAudioFormatDefault;
    public static int vsAutoStart = R.string.vsAutoStart;
    public static int vsErrorAudio = R.string.vsErrorAudio;
    public static int vsErrorClient = R.string.vsErrorClient;
    public static int vsErrorNetwork = R.string.vsErrorNetwork;
    public static int vsErrorNetworkTimeout = R.string.vsErrorNetworkTimeout;
    public static int vsErrorServer = R.string.vsErrorServer;
    public static int vsMaxResults = R.string.vsMaxResults;
    public static int vsMaxResultsDefault = R.integer.vsMaxResultsDefault;
    public static int vsResultsDelivered = R.string.vsResultsDelivered;
    public static int vsReturnErrors = R.string.vsReturnErrors;
}
