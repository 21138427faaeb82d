/*
 * Maps wire numbers to prefix kinds. forNumber knows only 0 and returns null for any other number,
 * -1 included; UNRECOGNIZED is reachable only as a constant, through getNumber.
 */
package app.messages;

import com.google.protobuf.Internal;

/**
 * Protobuf enum for the prefix code of a record and the kind of a TypedNamedPayload. Zero is the unset value and is not written.
 */
public enum PrefixKind implements Internal.EnumLite {
    UNKNOWN_PREFIX(0),
    UNRECOGNIZED(-1);

    private final int value;

    PrefixKind(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        return value;
    }

    public static PrefixKind forNumber(int value) {
        switch (value) {
            case 0: return UNKNOWN_PREFIX;
            default: return null;
        }
    }
}
