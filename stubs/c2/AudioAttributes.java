// Stand-in for a class of the video player library (ExoPlayer, not served by any registry) under the name the code
// uses: audio attributes (content type and usage) and their builder.
package c2;

public class AudioAttributes {
    public final int contentType;
    public final int flags;
    public final int usage;

    AudioAttributes(int contentType, int flags, int usage) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
    }

    public static final class Builder {
        private int contentType;
        private int flags;
        /**
         * Unlike ExoPlayer's builder, this one has no setFlags(), so flags is always 0 here.
         */
        private int usage = 1;

        public Builder setUsage(int usage) {
            this.usage = usage;
            return this;
        }

        public Builder setContentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

        public AudioAttributes build() {
            return new AudioAttributes(contentType, flags, usage);
        }
    }
}
