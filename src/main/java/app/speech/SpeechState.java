package app.speech;

public abstract class SpeechState {

    public static String zeroText = "0";
    public static String zeroValue = "0";
    public static String oneText = "1";
    public static String dotText = ".";
    public static String doubleDotText = "..";
    public static String stringHolder;
    public static double doubleValueA = 0;
    public static double doubleValueB = 0;
    public static Boolean falseValue = false;
    public static boolean enabled = false;
}
