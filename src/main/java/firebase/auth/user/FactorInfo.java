package firebase.auth.user;

import parcel.ParcelableBase;

/**
 * Parcelable base for one enrolled second factor.
 */
public abstract class FactorInfo extends ParcelableBase
{
    public FactorInfo()
    {
    }
}
