/*
 * Contract for an audio source that is started and stopped, supplies captured bytes and amplitude,
 * and reports its state.
 */
package app.audio;

public interface Recorder {
    public enum RecorderState {
        READY,
        RECORDING,
        ERROR,
        STOPPED
    }

    void start();

    void stop();

    byte[] getRemainingData();

    byte[] getAudioData();

    boolean isRecording();

    String getCapsString();

    float getAmplitude();

    RecorderState getState();
}
