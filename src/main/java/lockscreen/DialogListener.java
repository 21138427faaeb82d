/*
 * Callback contract through which the lock dialog reports a cancel or the chosen lock state.
 */
package lockscreen;

public interface DialogListener {
  void onCancelled();

  void setLockEnabled(Boolean enabled);
}
