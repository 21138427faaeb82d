// Stand-in for a firebase-auth internal class under the minified name the code uses (firebase-auth is not served
// by any registry): a request sent to the auth service. Wraps a re-authentication request.
package i5;

import android.os.Parcel;
import android.os.Parcelable;

public class v0_2 implements Parcelable {
    private final Object request;

    public v0_2(Object request) {
        this.request = request;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(request);
    }

    /** The wrapped request. */
    @SuppressWarnings("unchecked")
    public <T> T k0() {
        return (T) request;
    }
}
