package k7;

/**
 * Stand-in for the app-indexing user action (Action / Actions.newView, not served): newView(name,
 * url) makes a view action on the page.
 */
public class Action {
    public final String name;
    public final String url;

    Action(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public static Action newView(String name, String url) {
        return new Action(name, url);
    }
}
