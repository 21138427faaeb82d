/*
 * Error callback; EmptyErrorListener silently ignores every exception passed to it.
 */
package app.callback;

public interface ErrorListener {
    void onError(Exception exception);

    class EmptyErrorListener implements ErrorListener {
        @Override
        public void onError(Exception exception) {
        }
    }
}
