// Stand-in for a firebase-auth internal class (firebase-auth is not served
// by any registry): a splitter on one character that keeps empty parts.
package i5;

import java.util.ArrayList;
import java.util.List;

public final class CharSplitter {
    private final char separator;

    private CharSplitter(char separator) {
        this.separator = separator;
    }

    public static CharSplitter on(char separator) {
        return new CharSplitter(separator);
    }

    public List<String> split(CharSequence text) {
        List<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == separator) {
                parts.add(text.subSequence(start, i).toString());
                start = i + 1;
            }
        }
        parts.add(text.subSequence(start, text.length()).toString());
        return parts;
    }
}
