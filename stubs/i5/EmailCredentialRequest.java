// Stand-in for a firebase-auth internal class (firebase-auth is not served
// by any registry): a request sent to the auth service. Wraps an email credential.
package i5;

import android.os.Parcel;
import android.os.Parcelable;

public class EmailCredentialRequest implements Parcelable {
    private final Object credential;

    public EmailCredentialRequest(Object credential) {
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
    public <T> T getCredential() {
        return (T) credential;
    }
}
