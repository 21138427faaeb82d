// Stand-in for a firebase-auth internal class under the minified name the code uses (firebase-auth is not served
// by any registry): the empty immutable list.
package i5;

import java.util.Collections;
import java.util.List;

public final class w_2 {
    private w_2() {
    }

    public static <E> List<E> k() {
        return Collections.emptyList();
    }
}
