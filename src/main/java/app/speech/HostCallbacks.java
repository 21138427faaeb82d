/*
 * Single-method callback through which an implementer receives a transaction id.
 */
package app.speech;

public interface HostCallbacks
{

    void onResult(String transactionId);
}
