/*
 * Presents an array of enum constants as a read-only Kotlin list, answering contains and index
 * lookups from each constant's ordinal instead of scanning the array.
 */
package enums;

import java.io.Serializable;

import kotlin.collections.AbstractList;
import kotlin.collections.ArraysKt;

public final class EnumEntryListImpl extends AbstractList implements EnumEntryList, Serializable {
    public final Enum[] entries;

    public EnumEntryListImpl(Enum[] entries) {
        this.entries = entries;
    }


    @Override
    public int getSize() {
        return entries.length;
    }

    public boolean containsEnum(Enum element) {
        // Checks only the slot at the constant's ordinal. getOrNull returns null past the end, so
        // a constant of another enum with ordinal 7 is rejected against a 3-entry array, and one
        // whose ordinal fits still fails the identity check.
        Enum<?> entry = (Enum<?>) ArraysKt.getOrNull(entries, element.ordinal());
        return entry == element; // check by identity
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof Enum)) return false;
        return containsEnum((Enum) element);
    }

    @Override
    public Enum get(int index) {
        // Throws IndexOutOfBoundsException for an index below 0 or at or past the size.
        AbstractList.Companion.checkElementIndex$kotlin_stdlib(index, entries.length);
        return entries[index];
    }

    public int indexOfEnum(Enum element) {
        int ordinal = element.ordinal();
        // Relies on the array being in ordinal order, so that a constant's index equals its
        // ordinal.
        return (ArraysKt.getOrNull(entries, ordinal) == element) ? ordinal : -1;
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof Enum)) return -1;
        return indexOfEnum((Enum) element);
    }

    public int lastIndexOfEnum(Enum element) {
        return indexOf(element); // each entry occurs once, so first and last index match
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof Enum)) return -1;
        return lastIndexOfEnum((Enum) element);
    }

    // Serialized through a proxy that restores the entries from the enum class.
    private final Object writeReplace() {
        return new EnumEntryListSerialized(entries);
    }


}
