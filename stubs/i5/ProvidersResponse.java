// Stand-in for a firebase-auth internal class (firebase-auth is not served
// by any registry): the providers of an account. The stand-in service sends none; it carries no fields.
package i5;

import android.os.Parcel;
import android.os.Parcelable;

public class ProvidersResponse implements Parcelable {
    public static final Parcelable.Creator<ProvidersResponse> CREATOR = new Parcelable.Creator<ProvidersResponse>() {
        @Override
        public ProvidersResponse createFromParcel(Parcel in) {
            return new ProvidersResponse();
        }

        @Override
        public ProvidersResponse[] newArray(int size) {
            return new ProvidersResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
