/*
 * Sets up mono 16-bit little-endian PCM capture through the superclass helpers. It moves to READY
 * on success or hands the failure text to handleError, and it describes the format as a caps
 * string.
 */
package app.audio;

public class PcmRecorder extends AudioEncoder {
    private static final int DEFAULT_AUDIO_SOURCE = 6;

    public PcmRecorder(int sampleRate) {
        this(DEFAULT_AUDIO_SOURCE, sampleRate);
    }

    public PcmRecorder(int audioSource, int sampleRate) {
        super(audioSource, sampleRate);

        try {
            int bufferSize = calculateBufferSize();
            // A quarter of the buffer, so a 3840-byte buffer gives 960-byte chunks.
            int audioChunkSize = bufferSize / 4;

            createRecorder(audioSource, sampleRate, bufferSize);
            createBuffer(audioChunkSize);
            setState(Recorder.RecorderState.READY);
        } catch (Exception exception) {
            String message = exception.getMessage();
            // A fixed text replaces a null message, so handleError never receives null.
            if (message == null) {
                handleError("Unknown error occurred while initializing recorder");
            } else {
                handleError(message);
            }
        }
    }

    @Override
    public String getCapsString() {
        // At 16000 Hz the rate part reads "+rate=(int)16000,".
        return "?content-type=audio/x-raw,"
                + "+layout=(string)interleaved,"
                + "+rate=(int)"
                + getSampleRate()
                + ","
                + "+format=(string)S16LE,"
                + "+channels=(int)1";
    }
}
