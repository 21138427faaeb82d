// Stand-in for a firebase-auth internal class (firebase-auth is not served
// by any registry): a token response (refresh token and id token). The stand-in service issues none.
package i5;

import android.os.Parcel;
import android.os.Parcelable;

public class TokenResponse implements Parcelable {
    public static final Parcelable.Creator<TokenResponse> CREATOR = new Parcelable.Creator<TokenResponse>() {
        @Override
        public TokenResponse createFromParcel(Parcel in) {
            return new TokenResponse(in.readString(), in.readString());
        }

        @Override
        public TokenResponse[] newArray(int size) {
            return new TokenResponse[size];
        }
    };

    private String refreshToken;
    private final String idToken;

    public TokenResponse(String refreshToken, String idToken) {
        this.refreshToken = refreshToken;
        this.idToken = idToken;
    }

    /** The refresh token. */
    public String getRefreshToken() {
        return refreshToken;
    }

    /** Sets the refresh token. */
    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /** The id token. */
    public String getIdToken() {
        return idToken;
    }

    /** The id token, as sent with link calls. */
    public String getIdTokenForLink() {
        return idToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(refreshToken);
        dest.writeString(idToken);
    }
}
