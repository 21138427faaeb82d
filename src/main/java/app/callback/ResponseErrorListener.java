/*
 * Callback receiving an exception together with the response's AsyncSocket.
 */
package app.callback;

import com.koushikdutta.async.AsyncSocket;

public interface ResponseErrorListener {
    void onErrorWithResponse(Exception exception, AsyncSocket response);
}
