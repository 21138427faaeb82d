// Stand-in for a firebase-auth internal class under the minified name the code uses (firebase-auth is not served
// by any registry): the empty immutable map.
package i5;

import java.util.Collections;
import java.util.Map;

public final class b0_2 {
    private b0_2() {
    }

    public static <K, V> Map<K, V> a() {
        return Collections.emptyMap();
    }
}
