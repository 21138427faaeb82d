/*
 * Adapts a FirebaseUserImpl to UserFactors by forwarding getEnrolledFactors to it. The user must
 * not be null.
 */
package auth.user;

import java.util.List;

import firebase.auth.user.UserFactors;
import com.google.android.gms.common.internal.Preconditions;

public final class UserInfoWrapper
  extends UserFactors
{
  public final FirebaseUserImpl user;
  
  public UserInfoWrapper(FirebaseUserImpl user)
  {
    Preconditions.checkNotNull(user);
    this.user = user;
  }
  
  public final List getEnrolledFactors()
  {
    return user.getEnrolledFactors();
  }
}
