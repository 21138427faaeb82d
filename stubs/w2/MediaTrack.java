// Stand-in for a class of the video player library (ExoPlayer, not served by any registry) under the name the code
// uses: a track of a media source (none here).
package w2;

public class MediaTrack {
}
