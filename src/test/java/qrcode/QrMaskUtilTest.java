/*
 * Checks three QrMaskUtil mask penalties on a 7 by 3 matrix with a dark top row.
 */
package qrcode;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class QrMaskUtilTest {

  @Test
  public void scoresRunsBlocksAndDarkRatioOfAMatrix() {
    // set(x, 0, 1) for x up to 6 shows width 7, height 3.
    BitMatrix matrix = new BitMatrix(7, 3);
    for (int x = 0; x < 7; x++) {
      matrix.set(x, 0, 1);
    }
    // One dark run of 7 in row 0, light runs of 7 in rows 1 and 2: 3 x (7 - 5 + 3); columns are too short.
    assertEquals(15, QrMaskUtil.calculatePenalty(matrix));
    // Rows 1 and 2 are light across: six 2x2 blocks of one value.
    assertEquals(18, QrMaskUtil.countBlockPenalty(matrix));
    // 7 dark of 21: |14 - 21| * 10 / 21 = 3, in steps of 10.
    assertEquals(30, QrMaskUtil.countDarkRatioPenalty(matrix));
  }
}
