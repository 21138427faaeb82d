// Stand-in for a firebase-auth internal class (firebase-auth is not served
// by any registry): a request sent to the auth service. Links a phone credential to a user's token.
package i5;

import android.os.Parcel;
import android.os.Parcelable;

public class LinkPhoneRequest implements Parcelable {
    private final String idToken;
    private final Object credential;

    public LinkPhoneRequest(String idToken, Object credential) {
        this.idToken = idToken;
        this.credential = credential;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idToken);
        dest.writeValue(credential);
    }
}
