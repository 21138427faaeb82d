/*
 * Wraps the given enum constants in a read-only list without copying the array.
 */
package enums;

public abstract class EnumEntryListFactory {
    public static final EnumEntryList createEntries(Enum[] entries) {
        return new EnumEntryListImpl(entries);
    }


}
