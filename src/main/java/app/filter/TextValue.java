/*
 * Serializable holder for one text string, reachable directly or through accessors.
 */
package app.filter;

import java.io.Serializable;

public class TextValue implements Serializable{

    public String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

}
