/*
 * Credential that holds a provider id, email, access token, secret, nonce, session id and an
 * optional prebuilt WebSignInCredential, and converts credentials of several kinds into
 * WebSignInCredential. The static helpers either reuse the wrapped web credential or assemble one
 * from getters, while fromWebSignInCredential goes the other way and wraps a web credential with
 * every other field null. writeToParcel emits the seven values as fields 1 to 7, the ids
 * IdpCredentialCreator reads back.
 */
package firebase.auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import i5.WebSignInCredential;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class IdpCredential extends ExternalCredential
{
    /**
     * Creator that rebuilds instances from parcels written by writeToParcel.
     */
    public static final Parcelable.Creator<IdpCredential> CREATOR = new IdpCredentialCreator();
    public final String provider;
    public final String email;
    public final String accessToken;
    public final WebSignInCredential webSignInCredential;
    public final String secret;
    public final String nonce;
    public final String sessionId;

    public IdpCredential(String provider, String email, String accessToken,
                         WebSignInCredential webSignInCredential, String secret, String nonce, String sessionId)
    {
        super();
        this.provider = provider;
        this.email = email;
        this.accessToken = accessToken;
        this.webSignInCredential = webSignInCredential;
        this.secret = secret;
        this.nonce = nonce;
        this.sessionId = sessionId;
    }

    // Returns the wrapped web credential, or builds one from this credential's values.
    public static WebSignInCredential toWebSignInCredential(IdpCredential credential, String value) {
        Preconditions.checkNotNull(credential);
        // A non-null wrapped credential is returned as is and value is ignored; only when it is
        // null is a new one built, with value in the seventh constructor slot.
        WebSignInCredential existing = credential.webSignInCredential;
        return existing != null ? existing : new WebSignInCredential(credential.getEmail(), credential.getAccessToken(), credential.getProvider(), null, credential.getNonce(), null, value, credential.secret, credential.sessionId);
    }

    // Builds the web credential of any provider credential: IdpCredential as above, the Google
    // and Facebook credentials from their tokens.
    public static WebSignInCredential toWebSignInCredential(AuthCredential credential, String value) {
        Preconditions.checkNotNull(credential);
        if (credential instanceof IdpCredential) {
            return toWebSignInCredential((IdpCredential) credential, value);
        }
        // An IdTokenCredential puts both its id token and access token into the web credential,
        // while a PlainCredential contributes only its access token.
        if (credential instanceof IdTokenCredential) {
            IdTokenCredential google = (IdTokenCredential) credential;
            return new WebSignInCredential(null, google.accessToken, google.getProvider(), google.idToken, null, null, value, null, null);
        }
        if (credential instanceof PlainCredential) {
            return new WebSignInCredential(null, ((PlainCredential) credential).accessToken, credential.getProvider(), null, null, null, value, null, null);
        }
        // Every other AuthCredential subtype reaches this throw.
        throw new IllegalArgumentException("Unsupported credential type.");
    }

    public static IdpCredential fromWebSignInCredential(WebSignInCredential webSignInCredential) {
        Preconditions.checkNotNull(webSignInCredential, "Must specify a non-null webSignInCredential");
        return new IdpCredential(null, null, null, webSignInCredential, null, null, null);
    }

    @Override
    public String getProvider() {
        return provider;
    }

    /**
     * Returns the provider id, the same value getProvider gives.
     */
    @Override
    public String getSignInMethod() {
        return provider;
    }

    /**
     * The copy shares the same string and web-credential references; only the IdpCredential object
     * itself is new.
     */
    @Override
    public final AuthCredential copy() {
        return new IdpCredential(provider, email, accessToken, webSignInCredential, secret, nonce, sessionId);
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getNonce() {
        return nonce;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // The returned position is needed by finishObjectHeader, which writes the object's total
        // size once all fields are in.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        // The false flag writes no field at all for a null value, so the creator leaves that slot
        // null.
        SafeParcelWriter.writeString(parcel, 1, getProvider(), false);
        SafeParcelWriter.writeString(parcel, 2, getEmail(), false);
        SafeParcelWriter.writeString(parcel, 3, getAccessToken(), false);
        SafeParcelWriter.writeParcelable(parcel, 4, webSignInCredential, flags, false);
        SafeParcelWriter.writeString(parcel, 5, secret, false);
        SafeParcelWriter.writeString(parcel, 6, getNonce(), false);
        SafeParcelWriter.writeString(parcel, 7, sessionId, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
