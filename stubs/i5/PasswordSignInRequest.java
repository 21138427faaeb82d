// Stand-in for a firebase-auth internal class (firebase-auth is not served
// by any registry): a request sent to the auth service. A password sign-in.
package i5;

import android.os.Parcel;
import android.os.Parcelable;

public class PasswordSignInRequest implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
