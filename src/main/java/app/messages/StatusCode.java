/*
 * Maps wire numbers to status constants. forNumber knows only 0 and returns null for anything
 * else, including -1; UNRECOGNIZED is reachable only as a constant.
 */
package app.messages;

import com.google.protobuf.Internal;

/**
 * Protobuf enum for the status of a record (Batch.Record, RecordList.Record). Zero is the unset value and is not written.
 */
public enum StatusCode implements Internal.EnumLite {
    UNKNOWN_STATUS(0),
    UNRECOGNIZED(-1);

    private final int value;

    StatusCode(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        return value;
    }

    public static StatusCode forNumber(int value) {
        switch (value) {
            case 0: return UNKNOWN_STATUS;
            default: return null;
        }
    }
}
