/*
 * Streams a file as an OkHttp request body and reports upload progress to a listener. OkHttp reads
 * the length and media type from contentLength and contentType, then calls writeTo to copy the
 * file into the sink.
 */
package app.leads;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;
import okhttp3.RequestBody;
import okhttp3.MediaType;

public class FileRequestBody extends RequestBody {
    protected final File file;
    protected final String mediaType;
    protected final ProgressListener progressListener;

    public FileRequestBody(final File file, final String mediaType, final ProgressListener progressListener) {
        this.file = file;
        this.mediaType = mediaType;
        this.progressListener = progressListener;
    }

    @Override
    public long contentLength() {
        // The file's size on disk becomes the Content-Length, so the file must not change while it
        // is being sent.
        return file.length();
    }

    @Override
    public MediaType contentType() {
        // MediaType.get throws when the string cannot be parsed as a media type.
        return MediaType.get(mediaType);
    }

    // Copies the file in 64 KiB chunks, reporting the total bytes written after each chunk
    @Override
    public void writeTo(BufferedSink bufferedSink) throws IOException {
        Source source = null;
        try {
            source = Okio.source(file);
            long total = 0;
            long read;

            // read returns -1 at end of file. Flushing after every chunk pushes the bytes on, so
            // the reported total follows what has been written rather than what sits in the
            // buffer.
            while ((read = source.read(bufferedSink.buffer(), 65536)) != -1) {
                total += read;
                bufferedSink.flush();
                this.progressListener.onProgress(total);
            }
        } finally {
            // The file source is closed even when a write or the listener throws.
            if (source != null) {
                source.close();
            }
        }
    }

    public interface ProgressListener {
        void onProgress(long bytesWritten);
    }
}
