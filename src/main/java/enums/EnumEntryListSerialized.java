/*
 * Serialization proxy for an enum entry list. It records only the enum class and, on reading,
 * rebuilds the list from that class's current constants.
 */
package enums;

import java.io.Serializable;

public final class EnumEntryListSerialized implements Serializable {
    private static final long serialVersionUID = 0;
    public static final Companion Companion = new Companion();

    /** Enum class whose constants are restored on deserialization */
    public final Class entryType;

    public EnumEntryListSerialized(Enum[] entries) {


        // Taken from the array's element type, so even an empty array keeps its enum class.
        Class componentType = entries.getClass().getComponentType();

        this.entryType = componentType;

    }

    private final Object readResolve() {
        Object[] enumConstants = this.entryType.getEnumConstants();
        return EnumEntryListFactory.createEntries((Enum[]) enumConstants);

    }

    public static final class Companion {
        public Companion() {

        }

    }
}
