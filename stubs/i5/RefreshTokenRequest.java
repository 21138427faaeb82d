// Stand-in for a firebase-auth internal class (firebase-auth is not served
// by any registry): a request sent to the auth service. Holds a refresh token.
package i5;

import android.os.Parcel;
import android.os.Parcelable;

public class RefreshTokenRequest implements Parcelable {
    private final String refreshToken;

    public RefreshTokenRequest(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(refreshToken);
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
