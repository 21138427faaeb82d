package firebase.auth.user;

import parcel.ParcelableBase;

/**
 * Base for credentials that can be parcelled and duplicated through copy.
 */
public abstract class AuthCredential extends ParcelableBase
{
    public abstract String getProvider();

    public abstract String getSignInMethod();

    public abstract AuthCredential copy();
}
