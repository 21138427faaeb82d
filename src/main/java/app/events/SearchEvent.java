/*
 * Holds the city of the starting search in a public field and its getter.
 */
package app.events;

/**
 * Posted when a search starts in the picked city.
 */
public class SearchEvent {
    public String city;

    public SearchEvent(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
