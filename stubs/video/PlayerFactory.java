// Stand-in for a class of the video player helper library (not served by any registry), under the name the code
// uses: makes players for a media-source creator (the stand-in player plays nothing).
package video;

import android.content.Context;

import geo.GeoClient;

public final class PlayerFactory {
    private static PlayerFactory instance;

    private final Context context;

    private PlayerFactory(Context context) {
        this.context = context;
    }

    public static synchronized PlayerFactory getInstance(Context context) {
        if (instance == null) {
            instance = new PlayerFactory(context);
        }
        return instance;
    }

    public a2.SimplePlayer createPlayer(GeoClient client) {
        return new a2.SimplePlayer();
    }
}
