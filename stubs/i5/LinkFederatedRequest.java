// Stand-in for a firebase-auth internal class under the minified name the code uses (firebase-auth is not served
// by any registry): a request sent to the auth service. Links a federated credential to a user's token.
package i5;

import android.os.Parcel;
import android.os.Parcelable;

public class p0_2 implements Parcelable {
    private final String idToken;
    private final Object request;

    public p0_2(String idToken, Object request) {
        this.idToken = idToken;
        this.request = request;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idToken);
        dest.writeValue(request);
    }
}
