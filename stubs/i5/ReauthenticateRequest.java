// Stand-in for a firebase-auth internal class (firebase-auth is not served
// by any registry): a request sent to the auth service. Wraps a re-authentication request.
package i5;

import android.os.Parcel;
import android.os.Parcelable;

public class ReauthenticateRequest implements Parcelable {
    private final Object request;

    public ReauthenticateRequest(Object request) {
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
    public <T> T getRequest() {
        return (T) request;
    }
}
