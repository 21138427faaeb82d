/*
 * Contract for running a Continuation request, given an ErrorListener for its errors.
 */
package app.callback;

import com.koushikdutta.async.future.Continuation;

public interface RequestExecutor {

    void execute(Continuation request, ErrorListener errorListener);
}
