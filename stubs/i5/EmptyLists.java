// Stand-in for a firebase-auth internal class (firebase-auth is not served
// by any registry): the empty immutable list.
package i5;

import java.util.Collections;
import java.util.List;

public final class EmptyLists {
    private EmptyLists() {
    }

    public static <E> List<E> emptyList() {
        return Collections.emptyList();
    }
}
