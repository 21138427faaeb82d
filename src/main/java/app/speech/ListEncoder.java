/*
 * Concatenates a list of byte arrays, in list order, into one new array; an empty list gives an
 * empty array, and any non-byte[] element throws ClassCastException.
 */
package app.speech;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Joins recorded audio chunks into one buffer.
 */
public abstract class ListEncoder {

    public static byte[] join(List chunks) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object chunk : chunks) {
            byte[] bytes = (byte[]) chunk;
            out.write(bytes, 0, bytes.length);
        }
        return out.toByteArray();
    }
}
