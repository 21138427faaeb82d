package firebase.auth.user;

import parcel.ParcelData;

/**
 * Marker type for provider data that is stored as parcel data.
 */
public interface ProviderData extends ParcelData
{

}
