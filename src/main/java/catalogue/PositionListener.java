/*
 * Callback that reports a selected integer position to its implementer.
 */
package catalogue;

public interface PositionListener {

	void onPositionSelected(int position);

}
