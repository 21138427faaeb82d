/*
 * Each test installs a Robolectric shadow hook before building the class under test. SoundPlayer
 * gets a media info provider and a create listener that collects player shadows. PcmRecorder gets
 * an audio record source whose read blocks until recording stops. AudioFocusController runs
 * against the shadow audio manager's music volume. The player test advances time by idling the
 * main looper. The recorder test coordinates with the read running off the test thread through a
 * latch and real sleeps.
 */
package app.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The voice screens' sound player, audio focus and recorder: a beep plays and frees its player; music is muted while focus is held; a stopped recording keeps what the mic delivered. */
@RunWith(RobolectricTestRunner.class)
public class SpeechSoundsTest {

  @Test
  public void aBeepPlaysAndItsPlayerIsReleasedWhenItEnds() {
    List<ShadowMediaPlayer> players = new ArrayList<>();
    // Every data source reports a 300 ms duration and no preparation delay, so the beep ends
    // within the 400 ms idled below.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    // Collects the shadow of each player SoundPlayer creates, which lets the test count them and
    // read their state.
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

    new SoundPlayer(RuntimeEnvironment.getApplication()).playDefault();
    assertEquals(1, players.size());
    assertTrue(players.get(0).isReallyPlaying());

    // Idling past the 300 ms duration fires completion on the main looper. The player must then be
    // released, which the shadow reports as END.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
  }

  @Test
  public void stoppingARecordingKeepsTheChunkTheMicWasStillDelivering() throws Exception {
    // As on a device, a read under way when the recording stops returns the mic's last chunk a moment later.
    CountDownLatch reading = new CountDownLatch(1);
    // The read blocks while the record is still recording, waits 100 ms more, then reports a full
    // buffer. stop therefore lands in the middle of a read that returns only afterwards.
    ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
      @Override
      public int readInByteArray(byte[] audioData, int offset, int size, boolean blocking) {
        // Signals that the first read has begun, so the test stops the recorder only after a read
        // is under way.
        reading.countDown();
        try {
          while (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            Thread.sleep(5);
          }
          Thread.sleep(100);
        } catch (InterruptedException e) {
          // An interrupted read reports no bytes.
          return 0;
        }
        return size;
      }
    });
    try {
      PcmRecorder recorder = new PcmRecorder(16000);
      recorder.start();
      // Waits for the reading thread to enter its first read. Stopping earlier would test an idle
      // recorder instead.
      reading.await();
      recorder.stop();
      // stop must wait for the late chunk and keep it; the test fails if stop discards the read
      // still running.
      assertTrue(recorder.getAudioData().length > 0);
      assertEquals(Recorder.RecorderState.STOPPED, recorder.getState());
    } finally {
      // Clears the source in a finally block, so later tests in the same runner get the default
      // record source even when an assertion fails.
      ShadowAudioRecord.clearSource();
    }
  }

  @Test
  public void musicIsMutedWhileFocusIsHeldAndItsVolumeComesBackOnce() {
    AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
    // Sets a known music volume of 7, with no UI flags, to compare against after focus is
    // released.
    audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
    AudioFocusController focus = new AudioFocusController(RuntimeEnvironment.getApplication());

    focus.requestFocus();
    // A second request while focus is held must not record the already-muted 0 as the volume to
    // restore. The later check for 7 shows the first saved value survives.
    focus.requestFocus();
    assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    assertTrue(focus.focusGranted);

    focus.abandonFocus();
    assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    assertFalse(focus.focusGranted);
    // The user changes the volume after focus was given up.
    audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
    // Abandoning again while no focus is held must leave the user's 3 alone, not restore the old
    // 7.
    focus.abandonFocus();
    assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
  }
}
