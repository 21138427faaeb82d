/*
 * Turns colour text into an Android colour int, adding a missing "#" to bare hex so
 * Color.parseColor accepts it; a null string throws on trim() and is caught, giving black as well.
 */
package app.util;

import android.graphics.Color;

/**
 * Colours sent by the server as text ("#RRGGBB", "RRGGBB" or a colour name).
 */
public abstract class ColorParser {

    /**
     * Blank or unreadable text gives black.
     */
    public static int parseColor(String color) {
        try {
            String value = color.trim();
            // Only 6 or 8 hex digits get a "#": "ff0000" becomes "#ff0000", while "red" is passed
            // on as a name.
            if (!value.startsWith("#") && value.matches("[0-9a-fA-F]{6}|[0-9a-fA-F]{8}")) {
                value = "#" + value;
            }
            return Color.parseColor(value);
        } catch (Exception e) {
            return Color.BLACK;
        }
    }
}
