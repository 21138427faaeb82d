// Stand-in for a class of the video player helper library (not served by any registry), under the name the code
// uses: how its players are set up.
package geo;

public enum GeoMode {
    DEFAULT
}
