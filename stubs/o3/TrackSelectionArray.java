// Stand-in for a class of the video player library (ExoPlayer, not served by any registry) under the name the code
// uses: the selected tracks (none here).
package o3;

public class TrackSelectionArray {
    /**
     * Fixed at 0 here, unlike ExoPlayer, where it counts the selections the array holds.
     */
    public final int length = 0;
}
