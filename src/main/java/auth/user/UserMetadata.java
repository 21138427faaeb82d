/*
 * Holds a user's last sign-in and creation timestamps as longs. It converts them to and from JSON
 * with the keys "lastSignInTimestamp" and "creationTimestamp", and to a parcel as fields 1 and 2,
 * which UserMetadataCreator reads back. The constructor takes the last sign-in time first, then
 * the creation time.
 */
package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class UserMetadata
  implements firebase.auth.user.UserMetadata
{
  public long lastSignInTimestamp;
  public long creationTimestamp;
  
  public UserMetadata(long lastSignInTimestamp, long creationTimestamp)
  {
    this.lastSignInTimestamp = lastSignInTimestamp;
    this.creationTimestamp = creationTimestamp;
  }
  
  public static UserMetadata fromJson(JSONObject json)
  {
    // Null JSON gives null metadata.
    if (json == null) {
      return null;
    }
    try
    {
      // Both keys must be present and readable as longs. Otherwise getLong throws JSONException
      // and the method returns null.
      return new UserMetadata(json.getLong("lastSignInTimestamp"), json.getLong("creationTimestamp"));
    }
    catch (JSONException e) {}
    return null;
  }
  
  public final long getCreationTimestamp()
  {
    return creationTimestamp;
  }
  
  public final long getLastSignInTimestamp()
  {
    return lastSignInTimestamp;
  }
  
  public final JSONObject toJson()
  {
    // If a put fails, the object is returned as filled so far instead of an exception.
    JSONObject json = new JSONObject();
    try
    {
      json.put("lastSignInTimestamp", lastSignInTimestamp);
      json.put("creationTimestamp", creationTimestamp);
      return json;
    }
    catch (JSONException e) {}
    return json;
  }
  
  public final int describeContents()
  {
    // Zero means the parcel holds no file descriptors.
    return 0;
  }
  
  public final void writeToParcel(Parcel parcel, int flags)
  {
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    // Field 1 is the last sign-in time and field 2 the creation time, matching
    // UserMetadataCreator.
    SafeParcelWriter.writeLong(parcel, 1, getLastSignInTimestamp());
    SafeParcelWriter.writeLong(parcel, 2, getCreationTimestamp());
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }
  
  public static final Parcelable.Creator<UserMetadata> CREATOR = new UserMetadataCreator();
}
