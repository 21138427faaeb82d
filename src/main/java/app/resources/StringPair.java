/*
 * Mutable holder for two strings, reached as first and second.
 */
package app.resources;

public class StringPair {

    public String first, second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

}
