/*
 * Single-method callback that delivers one String result through onResult.
 */
package app.leads;

public interface StringCallback {
    public void onResult(String data);
}
