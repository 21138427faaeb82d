/*
 * Callback that hands one string result to its implementer.
 */
package login;

public interface StringResultListener {
    public void onResult(String input);
}
