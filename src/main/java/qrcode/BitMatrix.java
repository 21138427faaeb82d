/*
 * Fixed-size grid of byte cells addressed as (x, y) but stored row by row as bits[y][x].
 * QrMaskUtil reads it through getBits. New cells are zero. Values 0 and 1 print as digits, and any
 * other value prints as blank.
 */
package qrcode;

import java.lang.reflect.Array;
import java.util.Arrays;

public final class BitMatrix {
  public final byte[][] bits;
  public final int height;
  public final int width;

  public BitMatrix(int width, int height) {
    // Allocates height rows of width bytes, so the first index is y.
    this.bits = (byte[][])Array.newInstance(Byte.TYPE, new int[]{height, width});
    this.width = width;
    this.height = height;
  }

  public void clear(byte value) {
    int row = 0;

    for(byte[][] rows = this.bits; row < rows.length; ++row) {
      Arrays.fill(this.bits[row], value);
    }

  }

  public byte get(int x, int y) {
    return this.bits[y][x];
  }

  /**
   * Returns the backing array itself, so writes through it change the matrix.
   */
  public byte[][] getBits() {
    return this.bits;
  }

  public int getHeight() {
    return this.height;
  }

  public int getWidth() {
    return this.width;
  }

  /**
   * The int is narrowed to a byte, so only its low eight bits are kept; for example, 257 stores 1.
   */
  public void set(int x, int y, int value) {
    this.bits[y][x] = (byte)value;
  }

  public void setBoolean(int x, int y, boolean value) {
    this.bits[y][x] = (byte)(value ? 1 : 0);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder(this.width * 2 * this.height + 2);

    for(int y = 0; y < this.height; ++y) {
      byte[] row = this.bits[y];

      for(int x = 0; x < this.width; ++x) {
        byte value = row[x];
        switch(value) {
          case 0:
            builder.append(" 0");
            break;
          case 1:
            builder.append(" 1");
            break;
          // Cells holding anything but 0 or 1 print as two spaces, which keeps the columns
          // aligned.
          default:
            builder.append("  ");
        }
      }

      builder.append('\n');
    }

    return builder.toString();
  }
}
