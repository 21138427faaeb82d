// Stand-in for a class of the video player library (ExoPlayer, not served by any registry) under the minified name
// the code uses: audio attributes (content type and usage) and their builder b_3.
package c2;

public class b_2 {
    public final int contentType;
    public final int flags;
    public final int usage;

    b_2(int contentType, int flags, int usage) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
    }

    public static final class b_3 {
        private int contentType;
        private int flags;
        private int usage = 1;

        /** Sets the usage. */
        public b_3 c(int usage) {
            this.usage = usage;
            return this;
        }

        /** Sets the content type. */
        public b_3 b(int contentType) {
            this.contentType = contentType;
            return this;
        }

        /** Builds the attributes. */
        public b_2 a() {
            return new b_2(contentType, flags, usage);
        }
    }
}
