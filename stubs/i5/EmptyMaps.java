// Stand-in for a firebase-auth internal class (firebase-auth is not served
// by any registry): the empty immutable map.
package i5;

import java.util.Collections;
import java.util.Map;

public final class EmptyMaps {
    private EmptyMaps() {
    }

    public static <K, V> Map<K, V> emptyMap() {
        return Collections.emptyMap();
    }
}
