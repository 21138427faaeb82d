package k7;

/**
 * Stand-in for the app-indexing user action (Action / Actions.newView, not served): a(name, url)
 * makes a view action on the page.
 */
public class a_2 {
    public final String name;
    public final String url;

    a_2(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public static a_2 a(String name, String url) {
        return new a_2(name, url);
    }
}
