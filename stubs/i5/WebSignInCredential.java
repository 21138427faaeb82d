// Stand-in for a firebase-auth internal class (firebase-auth is not served
// by any registry): a federated (identity provider) sign-in request (a web sign-in credential).
package i5;

import android.os.Parcel;
import android.os.Parcelable;

public class WebSignInCredential implements Parcelable {
    public static final Parcelable.Creator<WebSignInCredential> CREATOR = new Parcelable.Creator<WebSignInCredential>() {
        @Override
        public WebSignInCredential createFromParcel(Parcel in) {
            WebSignInCredential request = new WebSignInCredential(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
            request.returnSecureToken = in.readInt() != 0;
            return request;
        }

        @Override
        public WebSignInCredential[] newArray(int size) {
            return new WebSignInCredential[size];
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

    public WebSignInCredential() {
        this(null, null, null, null, null, null, null, null, null);
    }

    public WebSignInCredential(String email, String accessToken, String providerId, String idToken, String nonce, String authCode,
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

    public WebSignInCredential setReturnSecureToken(boolean returnSecureToken) {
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
