/*
 * Email sign-in credential that holds an email with either a password or a sign-in link, plus an
 * optional id token and a linking flag. getSignInMethod picks the method from the password, and
 * copy duplicates all five values. forLinkingTo builds a new credential marked for linking that
 * takes its id token from the given user. writeToParcel writes the fields in constructor order.
 */
package firebase.auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Email credential: email with a password or a sign-in link; parcelled as fields 1 to 5.
 */
public class PasswordCredential extends AuthCredential {
    public static final Parcelable.Creator<PasswordCredential> CREATOR = new PasswordCredentialCreator();

    public final String email;
    public final String password;
    public final String signInLink;
    public final String idToken;
    public final boolean forLinking;

    public PasswordCredential(String email, String password, String signInLink, String idToken, boolean forLinking) {
        this.email = email;
        this.password = password;
        this.signInLink = signInLink;
        this.idToken = idToken;
        this.forLinking = forLinking;
    }

    @Override
    public String getProvider() {
        return "password";
    }

    @Override
    public String getSignInMethod() {
        // A null or empty password means link sign-in. For example, a credential built with
        // password "" and a link reports "emailLink", while any non-empty password reports
        // "password".
        return password == null || password.isEmpty() ? "emailLink" : "password";
    }

    @Override
    public AuthCredential copy() {
        return new PasswordCredential(email, password, signInLink, idToken, forLinking);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, email, false);
        SafeParcelWriter.writeString(parcel, 2, password, false);
        SafeParcelWriter.writeString(parcel, 3, signInLink, false);
        SafeParcelWriter.writeString(parcel, 4, idToken, false);
        SafeParcelWriter.writeBoolean(parcel, 5, forLinking);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    /** This credential for linking to the given user: it carries the user's id token. */
    public PasswordCredential forLinkingTo(auth.user.FirebaseUserImpl user) {
        // Returns a new object; this credential keeps its own id token and linking flag.
        return new PasswordCredential(email, password, signInLink, user.idTokenForLink(), true);
    }
}
