// Stand-in for a class of the video player library (ExoPlayer, not served by any registry) under the name the code
// uses: the metadata of a selected track (none here).
package o3;

public class PlayerMetadata {
}
