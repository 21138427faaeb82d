// Stand-in for the barcode of the vision library (play-services-vision, not served by any registry), under the name
// the code uses: a read barcode's value and format.
package vision;

/**
 * Holds only three of the vision Barcode's fields; cornerPoints, valueFormat and the typed details
 * are absent.
 */
public class Barcode {
    public int format;
    public String rawValue;
    public String displayValue;
}
