package com.peldelia.lost;

/**
 * Resource ids of the location client, read by name; each value is the id aapt gives the resource
 * of that name.
 */
public final class R {
    private R() {
    }

    public final static class string {
        public static int ok = com.selraren.android.R.string.ok;

        private string() {
        }
    }
}
