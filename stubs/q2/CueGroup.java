// Stand-in for a class of the video player library (ExoPlayer, not served by any registry) under the name the code
// uses: subtitle cues shown at one time (none here).
package q2;

import java.util.Collections;
import java.util.List;

public class CueGroup {
    /**
     * Always empty here, unlike ExoPlayer's CueGroup, which holds the cues it was built with.
     */
    public final List<CharSequence> cues = Collections.emptyList();
}
