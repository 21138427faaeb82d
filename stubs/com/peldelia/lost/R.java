// Stand-in for the resource ids of the location library (com.peldelia.lost, not served by any registry): its "ok"
// string is the framework's.
package com.peldelia.lost;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int ok = android.R.string.ok;

        private string() {
        }
    }
}
