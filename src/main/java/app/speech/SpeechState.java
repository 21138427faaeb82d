/*
 * Process-wide static fields shared across the speech classes and read or written directly.
 * SpeechRequestTask overwrites zeroText with the voice source it fetches, so its starting value of
 * 0 lasts only until then.
 */
package app.speech;

public abstract class SpeechState {

    public static String zeroText = "0";
    public static String zeroValue = "0";
    public static String oneText = "1";
    public static String dotText = ".";
    public static String doubleDotText = "..";
    public static String currentMode = "";
    public static double latitude = 0;
    public static double longitude = 0;
    public static Boolean voiceSearchStarted = false;
    public static boolean enabled = false;
    public static String firstMode = "0";
    public static String secondMode = "1";
    public static String firstModeTitle;
    public static String secondModeTitle;
    public static Boolean speechRequested = false;
    public static Boolean active = false;
}
