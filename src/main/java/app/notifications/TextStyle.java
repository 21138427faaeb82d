/*
 * Serializable holder of a text and its styling, all kept as unparsed strings in public fields
 * with read-only getters.
 */
package app.notifications;

import java.io.Serializable;

/**
 * A line of text of a lead card with its colour, size (sp) and font name.
 */
public class TextStyle implements Serializable {
    public String text;
    public String color;
    public String size;
    public String font;

    public String getText() { return text; }
    public String getColor() { return color; }
    public String getSize() { return size; }
    public String getFont() { return font; }
}
