// Stand-in for a firebase-auth internal class (firebase-auth is not served
// by any registry): a token response of the service. The stand-in service sends none; it carries no fields.
package i5;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceTokenResponse implements Parcelable {
    public static final Parcelable.Creator<ServiceTokenResponse> CREATOR = new Parcelable.Creator<ServiceTokenResponse>() {
        @Override
        public ServiceTokenResponse createFromParcel(Parcel in) {
            return new ServiceTokenResponse();
        }

        @Override
        public ServiceTokenResponse[] newArray(int size) {
            return new ServiceTokenResponse[size];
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
