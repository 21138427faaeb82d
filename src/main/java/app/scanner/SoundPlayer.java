/*
 * Loads the beep sound into a SoundPool and plays it by its raw resource id. The map turns
 * resource ids into pool sample ids, so playSound needs an id that was loaded in the constructor.
 */
package app.scanner;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import app.resources.RawIds;

import java.util.HashMap;

public class SoundPlayer {


    public SoundPool soundPool = null;

    public HashMap soundIds = new HashMap();


    public SoundPlayer(Context context) {

        // At most 4 streams play at once, on the music stream.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);

        // The key is the raw resource id and the value is the sample id that load returns. Loading
        // happens in the background, so a play made right after construction may produce no sound.
        soundIds.put(RawIds.beep, soundPool.load(context, RawIds.beep, 1));


    }

    public void playSound(final int soundId) {

        // An id that was never loaded returns null here, and unboxing it to int throws
        // NullPointerException.
        int id = (int) soundIds.get(soundId);

        float streamVolume = 0.99f;

        // Equal left and right volume, priority 0, no loop, and normal playback rate 1.
        soundPool.play(id, streamVolume, streamVolume, 0, 0, 1);

    }

    public void release() {

        // After release the pool cannot play again, so playSound must not be called later.
        soundPool.release();
    }
}
