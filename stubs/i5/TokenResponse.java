// Stand-in for a firebase-auth internal class under the minified name the code uses (firebase-auth is not served
// by any registry): a token response (refresh token and id token). The stand-in service issues none.
package i5;

import android.os.Parcel;
import android.os.Parcelable;

public class o1_2 implements Parcelable {
    public static final Parcelable.Creator<o1_2> CREATOR = new Parcelable.Creator<o1_2>() {
        @Override
        public o1_2 createFromParcel(Parcel in) {
            return new o1_2(in.readString(), in.readString());
        }

        @Override
        public o1_2[] newArray(int size) {
            return new o1_2[size];
        }
    };

    private String refreshToken;
    private final String idToken;

    public o1_2(String refreshToken, String idToken) {
        this.refreshToken = refreshToken;
        this.idToken = idToken;
    }

    /** The refresh token. */
    public String n0() {
        return refreshToken;
    }

    /** Sets the refresh token. */
    public void k0(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /** The id token. */
    public String o0() {
        return idToken;
    }

    /** The id token, as sent with link calls. */
    public String r0() {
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
