/*
 * Wraps one string, set at construction and read through getText.
 */
package app.filter;

public class TextHolder {
    public String text;
    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
