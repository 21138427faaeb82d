/*
 * Consumes a response's DataEmitter and its received ByteBufferList; the default handler only
 * discards the data.
 */
package app.callback;

import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;

public interface ResponseHandler {

    void handle(DataEmitter response, ByteBufferList os);

    class DefaultResponseHandler implements ResponseHandler {
        @Override
        public void handle(DataEmitter response, ByteBufferList os) {
            // Recycles the buffers unread, so nothing from the response is kept.
            os.recycle();
        }

    }
}
