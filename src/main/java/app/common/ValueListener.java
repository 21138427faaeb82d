package app.common;

/**
 * Single-method callback taking one string, the same shape as ResultListener.
 */
public interface ValueListener {

	void onValue(String value);
}
