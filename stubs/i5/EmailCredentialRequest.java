// Stand-in for a firebase-auth internal class under the minified name the code uses (firebase-auth is not served
// by any registry): a request sent to the auth service. Wraps an email credential.
package i5;

import android.os.Parcel;
import android.os.Parcelable;

public class y0_2 implements Parcelable {
    private final Object credential;

    public y0_2(Object credential) {
        this.credential = credential;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(credential);
    }

    @SuppressWarnings("unchecked")
    public <T> T k0() {
        return (T) credential;
    }
}
