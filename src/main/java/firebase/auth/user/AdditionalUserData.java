package firebase.auth.user;

import parcel.ParcelableBase;

/**
 * Parcelable holder for extra user data returned at sign-in.
 */
public abstract class AdditionalUserData extends ParcelableBase
{
}
