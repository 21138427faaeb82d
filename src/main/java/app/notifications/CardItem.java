/*
 * A serializable data holder with public fields and getters. items, img and alignment stay null
 * until set, since no constructor fills them.
 */
package app.notifications;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A card of a lead page: an image and a list of styled text lines, aligned as "alignment" says.
 */
public class CardItem implements Serializable {
    public ArrayList<TextStyle> items;
    public String img;
    public String alignment;

    public ArrayList<TextStyle> getItems() { return items; }
    public String getImg() { return img; }
    public String getAlignment() { return alignment; }
}
