/*
 * Abstract view whose one method returns the list of enrolled factors.
 */
package firebase.auth.user;

import java.util.List;

/**
 * A user's second-factor view (UserInfoWrapper): the factors enrolled for it.
 */
public abstract class UserFactors {
    public abstract List getEnrolledFactors();
}
