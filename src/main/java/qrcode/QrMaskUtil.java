/*
 * Computes penalty scores for a matrix of modules, where 1 means dark, and tests which cells each
 * of eight mask patterns selects. calculatePenalty adds only the row and column run scores. The
 * 2×2 block, finder-like pattern and dark-ratio scores are separate methods that it does not
 * include. All scorers read the live bits array of the matrix.
 */
package qrcode;

public abstract class QrMaskUtil {

  public static int calculatePenalty(BitMatrix matrix) {
    return countRunPenalty(matrix, true) + countRunPenalty(matrix, false);
  }

  // Penalises runs of five or more equal modules along rows or columns.
  public static int countRunPenalty(BitMatrix matrix, boolean horizontal) {
    int outerLimit;
    int innerLimit;
    if (horizontal) {
      outerLimit = matrix.getHeight();
      innerLimit = matrix.getWidth();
    } else {
      outerLimit = matrix.getWidth();
      innerLimit = matrix.getHeight();
    }

    byte[][] bits = matrix.getBits();
    int penalty = 0;

    for(int i = 0; i < outerLimit; ++i) {
      // -1 equals no 0 or 1 module, so the first module of each line starts a fresh run.
      byte previous = -1;
      int runLength = 0;

      for(int j = 0; j < innerLimit; ++j) {
        byte value;
        if (horizontal) {
          value = bits[i][j];
        } else {
          value = bits[j][i];
        }

        if (value == previous) {
          ++runLength;
        } else {
          if (runLength >= 5) {
            // A run of n ≥ 5 adds n − 2; for example, seven equal modules add 5. The check after
            // the inner loop scores a run that reaches the end of the line.
            penalty += runLength - 5 + 3;
          }

          runLength = 1;
          previous = value;
        }
      }

      if (runLength >= 5) {
        penalty += runLength - 5 + 3;
      }
    }

    return penalty;
  }

  /**
   * Counts every 2×2 square of equal modules, overlapping ones included, at 3 points each. A
   * uniform 3×3 matrix contains four such squares and scores 12.
   */
  public static int countBlockPenalty(BitMatrix matrix) {
    byte[][] bits = matrix.getBits();
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    int count = 0;

    for(int y = 0; y < height - 1; ++y) {
      byte[] row = bits[y];

      for(int x = 0; x < width - 1; ++x) {
        byte value = row[x];
        if (value == row[x + 1] && value == bits[y + 1][x] && value == bits[y + 1][x + 1]) {
          ++count;
        }
      }
    }

    return count * 3;
  }

  /**
   * Looks for 1011101 along rows and columns with four light modules before or after it, scoring
   * 40 per hit. The two directions are tested separately at each cell, so one cell can score
   * twice.
   */
  public static int countFinderPenalty(BitMatrix matrix) {
    byte[][] bits = matrix.getBits();
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    int count = 0;

    for(int y = 0; y < height; ++y) {
      for(int x = 0; x < width; ++x) {
        byte[] row = bits[y];
        if (x + 6 < width && row[x] == 1 && row[x + 1] == 0 && row[x + 2] == 1 && row[x + 3] == 1 && row[x + 4] == 1 && row[x + 5] == 0 && row[x + 6] == 1 && (isRangeClear(row, x - 4, x) || isRangeClear(row, x + 7, x + 11))) {
          ++count;
        }

        if (y + 6 < height && bits[y][x] == 1 && bits[y + 1][x] == 0 && bits[y + 2][x] == 1 && bits[y + 3][x] == 1 && bits[y + 4][x] == 1 && bits[y + 5][x] == 0 && bits[y + 6][x] == 1 && (isColumnRangeClear(bits, x, y - 4, y) || isColumnRangeClear(bits, x, y + 7, y + 11))) {
          ++count;
        }
      }
    }

    return count * 40;
  }

  public static int countDarkRatioPenalty(BitMatrix matrix) {
    byte[][] bits = matrix.getBits();
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    int darkCount = 0;

    for(int y = 0; y < height; ++y) {
      byte[] row = bits[y];

      for(int x = 0; x < width; ++x) {
        if (row[x] == 1) {
          ++darkCount;
        }
      }
    }

    int total = matrix.getHeight() * matrix.getWidth();
    // Scores how far the dark share is from half, in whole 10% steps, times 10. For example, 60
    // dark of 100 gives |120 − 100| = 20, then 20 × 10 / 100 = 2, for a score of 20. Integer
    // division drops partial steps, and a matrix with no cells divides by zero.
    return Math.abs((darkCount << 1) - total) * 10 / total * 10;
  }

  /**
   * Returns true where the pattern's formula evaluates to 0. For example, pattern 0 at x = 1, y =
   * 2 gives 3 & 1 = 1, so the result is false. Patterns outside 0–7 throw.
   */
  public static boolean isMaskBitSet(int maskPattern, int x, int y) {
    int temp;
    int result;
    switch(maskPattern) {
      case 0:
        temp = y + x;
        result = temp & 1;
        break;
      case 1:
        result = y & 1;
        break;
      case 2:
        result = x % 3;
        break;
      case 3:
        result = (y + x) % 3;
        break;
      case 4:
        temp = y / 2 + x / 3;
        result = temp & 1;
        break;
      case 5:
        temp = y * x;
        // For non-negative coordinates, both terms are non-negative, so the result is zero only
        // when the product is even and also a multiple of 3.
        result = (temp & 1) + temp % 3;
        break;
      case 6:
        temp = y * x;
        result = ((temp & 1) + temp % 3) & 1;
        break;
      case 7:
        temp = y * x % 3 + ((y + x) & 1);
        result = temp & 1;
        break;
      default:
        throw new IllegalArgumentException("Invalid mask pattern: " + String.valueOf(maskPattern));
    }

    return result == 0;
  }

  /**
   * Bounds are clipped to the row, so positions beyond the edge count as clear and a pattern
   * touching the edge qualifies.
   */
  public static boolean isRangeClear(byte[] row, int from, int to) {
    int start = Math.max(from, 0);
    int end = Math.min(to, row.length);

    for(int i = start; i < end; ++i) {
      if (row[i] == 1) {
        return false;
      }
    }

    return true;
  }

  public static boolean isColumnRangeClear(byte[][] bits, int column, int from, int to) {
    int start = Math.max(from, 0);
    int end = Math.min(to, bits.length);

    for(int i = start; i < end; ++i) {
      if (bits[i][column] == 1) {
        return false;
      }
    }

    return true;
  }
}
