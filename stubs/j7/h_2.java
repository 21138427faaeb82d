package j7;

/**
 * Stand-in for the app-indexing page entry (Indexable, not served) and its builder a_2:
 * c(name), d(url), a() builds.
 */
public class h_2 {
    public final String name;
    public final String url;

    h_2(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public static class a_2 {
        private String name;
        private String url;

        public a_2 c(String name) {
            this.name = name;
            return this;
        }

        public a_2 d(String url) {
            this.url = url;
            return this;
        }

        public h_2 a() {
            return new h_2(name, url);
        }
    }
}
