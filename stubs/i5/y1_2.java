// Stand-in for a firebase-auth internal class under the minified name the code uses (firebase-auth is not served
// by any registry): a request sent to the auth service. A federated sign-in request.
package i5;

import android.os.Parcel;
import android.os.Parcelable;

public class y1_2 implements Parcelable {
    private boolean returnSecureToken = true;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(returnSecureToken ? 1 : 0);
    }

    public y1_2 k0(boolean returnSecureToken) {
        this.returnSecureToken = returnSecureToken;
        return this;
    }
}
