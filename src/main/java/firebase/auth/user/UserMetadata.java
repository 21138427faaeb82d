package firebase.auth.user;

import parcel.ParcelData;

/**
 * Marker type for user metadata stored as parcel data.
 */
public interface UserMetadata extends ParcelData {}
