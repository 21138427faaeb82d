/*
 * Abstract safe-parcelable credential that reports its provider and sign-in method and can produce
 * a copy of itself.
 */
package firebase.auth.user;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class AuthCredential extends AbstractSafeParcelable
{
    public abstract String getProvider();

    public abstract String getSignInMethod();

    public abstract AuthCredential copy();
}
