/*
 * Plain holder pairing a filter group's name with the parameter that group sets.
 */
package filter;

/**
 * The key of a filter group: its name and the parameter it sets.
 */
public class FilterKey {
    public String name;
    public String param;
}
