// Stand-in for a class of the video player helper library (not served by any registry), under the name the code
// uses: the options of a player creator (mode and media cache).
package geo;

public final class GeoOptions {
    public final GeoMode mode;
    public final r3.MediaCache cache;

    GeoOptions(GeoMode mode, r3.MediaCache cache) {
        this.mode = mode;
        this.cache = cache;
    }

    public static final class Builder {
        private GeoMode mode = GeoMode.DEFAULT;
        private r3.MediaCache cache;

        public Builder setMode(GeoMode mode) {
            this.mode = mode;
            return this;
        }

        public Builder setCache(r3.MediaCache cache) {
            this.cache = cache;
            return this;
        }

        public GeoOptions build() {
            return new GeoOptions(mode, cache);
        }
    }
}
