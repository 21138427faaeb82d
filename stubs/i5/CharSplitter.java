// Stand-in for a firebase-auth internal class under the minified name the code uses (firebase-auth is not served
// by any registry): a splitter on one character that keeps empty parts.
package i5;

import java.util.ArrayList;
import java.util.List;

public final class l_2 {
    private final char separator;

    private l_2(char separator) {
        this.separator = separator;
    }

    public static l_2 b(char separator) {
        return new l_2(separator);
    }

    public List<String> c(CharSequence text) {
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
