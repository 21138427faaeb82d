/*
 * Callback that receives a single Status value from a finished operation.
 */
package auth.user;

import com.google.android.gms.common.api.Status;

public interface StatusCallback
{
  void onStatus(Status status);
}
