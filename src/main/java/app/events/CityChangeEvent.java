/*
 * Holds the picked city's name in a public field that the getter also returns.
 */
package app.events;

/**
 * Posted when the user picked another city.
 */
public class CityChangeEvent {
    public String city;

    public CityChangeEvent(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
