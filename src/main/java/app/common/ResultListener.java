package app.common;

/**
 * Single-method callback that hands one string to its implementer.
 */
public interface ResultListener {

	void onResult(String value);
}
