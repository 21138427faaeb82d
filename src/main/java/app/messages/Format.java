/*
 * Maps wire numbers to format constants. forNumber knows only 0, so every other number, including
 * -1, gives null; UNRECOGNIZED exists only as a constant whose number is -1.
 */
package app.messages;

import com.google.protobuf.Internal;

/**
 * Protobuf enum for the format of Settings2. Zero is the unset value and is not written.
 */
public enum Format implements Internal.EnumLite {
    UNKNOWN_FORMAT(0),
    UNRECOGNIZED(-1);

    private final int value;

    Format(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        return value;
    }

    public static Format forNumber(int value) {
        switch (value) {
            case 0: return UNKNOWN_FORMAT;
            default: return null;
        }
    }
}
