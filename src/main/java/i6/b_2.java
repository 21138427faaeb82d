package i6;

import k6.a_2;

/**
 * Adds no members of its own; everything comes from a_2.
 */
public interface b_2 extends a_2 {
}
