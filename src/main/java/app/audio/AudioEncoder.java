/*
 * Records mono 16-bit PCM from an AudioRecord into memory on a background thread, and wraps PCM in
 * a WAV header for saving. Setup runs calculateBufferSize, createRecorder, createBuffer, then
 * setState(READY), because start returns early unless the state is READY and a recorder exists.
 * The read thread appends to the shared recording while holding this object's lock and updates
 * amplitude. stop ends that loop through the state and waits for the thread before releasing the
 * recorder.
 */
package app.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.io.ByteArrayOutputStream;

/**
 * Base of the recorders: reads mono 16-bit PCM from an AudioRecord into memory on a thread of
 * its own. Also encodes recorded PCM for saving (as WAV, the one type offered).
 */
public abstract class AudioEncoder implements Recorder {
    public static final int WAV_SAMPLE_RATE = 16000;

    private final int sampleRate;
    private AudioRecord recorder;
    private byte[] buffer;
    private final ByteArrayOutputStream recording = new ByteArrayOutputStream();
    /**
     * Number of bytes of recording already handed out by getRemainingData. It never exceeds the
     * recording's size.
     */
    private int consumed = 0;
    /**
     * Volatile because the read thread polls it to decide when to stop looping.
     */
    private volatile RecorderState state = RecorderState.STOPPED;
    /**
     * Peak absolute sample of the latest read, from 0 to 32768.
     */
    private volatile float amplitude = 0;
    private Thread thread;

    public AudioEncoder(int audioSource, int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    /** Twice the platform's minimum, so reads never starve. */
    public int calculateBufferSize() {
        int min = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // A result of zero or less is an error code rather than a size.
        if (min <= 0) {
            throw new IllegalArgumentException("Sample rate not supported: " + sampleRate);
        }
        // For example, a minimum of 1280 bytes gives a 2560-byte buffer.
        return min * 2;
    }

    public void createRecorder(int audioSource, int sampleRate, int bufferSize) {
        recorder = new AudioRecord(audioSource, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            throw new IllegalStateException("AudioRecord could not be initialized");
        }
    }

    public void createBuffer(int size) {
        buffer = new byte[size];
    }

    public void setState(RecorderState state) {
        this.state = state;
    }

    public void handleError(String message) {
        Logger2.logDebugWithTag("AudioEncoder", message);
        setState(RecorderState.ERROR);
    }

    @Override
    public RecorderState getState() {
        return state;
    }

    @Override
    public synchronized void start() {
        if (state != RecorderState.READY || recorder == null) {
            return;
        }
        recorder.startRecording();
        setState(RecorderState.RECORDING);
        thread = new Thread(() -> {
            while (state == RecorderState.RECORDING) {
                // A negative count is an AudioRecord error code and ends the loop with the ERROR
                // state.
                int n = recorder.read(buffer, 0, buffer.length);
                if (n < 0) {
                    handleError("AudioRecord read failed: " + n);
                    break;
                }
                // Takes the same lock as getRemainingData and getAudioData, so they never copy a
                // half-written chunk.
                synchronized (AudioEncoder.this) {
                    recording.write(buffer, 0, n);
                }
                amplitude = peak(buffer, n);
            }
        });
        thread.start();
    }

    @Override
    public synchronized void stop() {
        if (recorder != null) {
            if (state == RecorderState.RECORDING) {
                // The read loop ends on the state; wait() frees this lock for its last write, so
                // the recorder is released only once the thread has stopped reading it.
                setState(RecorderState.STOPPED);
                recorder.stop();
                try {
                    while (thread.isAlive()) {
                        wait(10);
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            recorder.release();
            recorder = null;
        }
        // An ERROR state is kept so callers can still see that recording failed.
        if (state != RecorderState.ERROR) {
            setState(RecorderState.STOPPED);
        }
    }

    @Override
    public synchronized byte[] getRemainingData() {
        byte[] all = recording.toByteArray();
        // For example, with 6400 bytes recorded and 3200 consumed, this returns the last 3200
        // bytes. A second call with no new data returns an empty array.
        byte[] rest = new byte[all.length - consumed];
        System.arraycopy(all, consumed, rest, 0, rest.length);
        consumed = all.length;
        return rest;
    }

    @Override
    public synchronized byte[] getAudioData() {
        return recording.toByteArray();
    }

    @Override
    public boolean isRecording() {
        return state == RecorderState.RECORDING;
    }

    @Override
    public float getAmplitude() {
        return amplitude;
    }

    private static float peak(byte[] data, int length) {
        int max = 0;
        // Samples are little-endian. The low byte is masked and the high byte keeps its sign. A
        // trailing odd byte is skipped. For example, bytes 0x00 and 0x80 give -32768, whose
        // absolute value as an int is 32768.
        for (int i = 0; i + 1 < length; i += 2) {
            max = Math.max(max, Math.abs((short) ((data[i] & 0xff) | (data[i + 1] << 8))));
        }
        return max;
    }

    /**
     * Wraps mono 16-bit PCM at 16 kHz in a WAV header. Every format setting gives WAV, the one
     * type the recognizer screens offer.
     */
    public static byte[] encode(byte[] pcm, int format) {
        // 16000 samples per second at 2 bytes each gives 32000 bytes per second.
        int byteRate = WAV_SAMPLE_RATE * 2;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + pcm.length);
        writeString(out, "RIFF");
        // The RIFF size excludes its own 8-byte tag and length, so it is the 44-byte header minus
        // 8, plus the data.
        writeInt(out, 36 + pcm.length);
        writeString(out, "WAVE");
        writeString(out, "fmt ");
        // The fmt chunk is 16 bytes: format 1 (PCM), 1 channel, the rate, the byte rate, block
        // align 2, and 16 bits per sample.
        writeInt(out, 16);
        writeShort(out, 1);
        writeShort(out, 1);
        writeInt(out, WAV_SAMPLE_RATE);
        writeInt(out, byteRate);
        writeShort(out, 2);
        writeShort(out, 16);
        writeString(out, "data");
        writeInt(out, pcm.length);
        out.write(pcm, 0, pcm.length);
        return out.toByteArray();
    }

    private static void writeString(ByteArrayOutputStream out, String s) {
        for (int i = 0; i < s.length(); i++) {
            // Each character is written as one byte, which suits the ASCII chunk tags.
            out.write(s.charAt(i));
        }
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        // Writes the value little-endian. write keeps only the low 8 bits of each shifted value.
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }

    private static void writeShort(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
    }
}
