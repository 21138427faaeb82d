/*
 * Callback that receives one query string, forwarded by HomeProductFragment.dispatchQuery.
 */
package catalogue;

public interface QueryListener {
    void onQuerySelected(String query);

}
