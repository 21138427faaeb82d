// Stand-in for a firebase-auth internal class under the minified name the code uses (firebase-auth is not served
// by any registry): a federated (identity provider) sign-in request; the code also names it WebSignInCredential.
package i5;

import android.os.Parcel;
import android.os.Parcelable;

public class y1_2 implements Parcelable {
    public static final Parcelable.Creator<y1_2> CREATOR = new Parcelable.Creator<y1_2>() {
        @Override
        public y1_2 createFromParcel(Parcel in) {
            y1_2 request = new y1_2(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
            request.returnSecureToken = in.readInt() != 0;
            return request;
        }

        @Override
        public y1_2[] newArray(int size) {
            return new y1_2[size];
        }
    };

    public final String email;
    public final String accessToken;
    public final String providerId;
    public final String idToken;
    public final String nonce;
    public final String authCode;
    public final String tenantId;
    public final String secret;
    public final String sessionId;
    private boolean returnSecureToken = true;

    public y1_2() {
        this(null, null, null, null, null, null, null, null, null);
    }

    public y1_2(String email, String accessToken, String providerId, String idToken, String nonce, String authCode,
                String tenantId, String secret, String sessionId) {
        this.email = email;
        this.accessToken = accessToken;
        this.providerId = providerId;
        this.idToken = idToken;
        this.nonce = nonce;
        this.authCode = authCode;
        this.tenantId = tenantId;
        this.secret = secret;
        this.sessionId = sessionId;
    }

    public y1_2 k0(boolean returnSecureToken) {
        this.returnSecureToken = returnSecureToken;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(accessToken);
        dest.writeString(providerId);
        dest.writeString(idToken);
        dest.writeString(nonce);
        dest.writeString(authCode);
        dest.writeString(tenantId);
        dest.writeString(secret);
        dest.writeString(sessionId);
        dest.writeInt(returnSecureToken ? 1 : 0);
    }
}
