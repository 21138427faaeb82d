package j7;

/**
 * Stand-in for the app-indexing page entry (Indexable, not served) and its Builder:
 * setName(name), setUrl(url), build().
 */
public class Indexable {
    public final String name;
    public final String url;

    Indexable(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public static class Builder {
        private String name;
        private String url;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Indexable build() {
            return new Indexable(name, url);
        }
    }
}
