/*
 * Abstract safe-parcelable user record exposing identity, profile, provider data, tokens, metadata
 * and enrolled factors, with storage left to subclasses. Its two concrete methods, linking and
 * re-authentication, both look up the FirebaseAuth instance of the app from getFirebaseApp and
 * hand it this user together with the credential. A subclass must therefore return a usable app
 * before either method is called.
 */
package firebase.auth.user;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.FirebaseApp;
import i5.TokenResponse;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.List;

public abstract class FirebaseUser extends AbstractSafeParcelable implements UserInfo {

    public abstract FirebaseApp getFirebaseApp();

    @Override
    public abstract String getUid();

    public abstract String getDisplayName();

    public abstract String getEmail();

    public abstract Uri getPhotoUrl();

    public abstract String getProvider();

    public abstract boolean isFlagged();

    /**
     * Takes a raw List of user infos and returns a FirebaseUser; whether that is this object or a
     * new one depends on the subclass.
     */
    public abstract FirebaseUser withUserInfos(List list);

    /**
     * The getter and setter below exchange the TokenResponse held for this user.
     */
    public abstract TokenResponse getAccountInfo();

    public abstract void setAccountInfo(TokenResponse accountInfo);

    public abstract String getRefreshToken();

    public abstract List<? extends UserInfo> getProviderData();

    public abstract FirebaseUser copy();

    public abstract UserMetadata getMetadata();

    public abstract MultiFactor getMultiFactor();

    public abstract List getEnrolledFactors();

    public abstract void setEnrolledFactors(List list);

    public abstract String getTenantId();

    // Links the given credential to this user through the app's FirebaseAuth instance.
    public Task linkWithCredential(AuthCredential credential) {
        // A null credential is rejected here, before any FirebaseAuth instance is looked up.
        Preconditions.checkNotNull(credential);

        return FirebaseAuth.getInstance(getFirebaseApp()).linkWithCredential(this, credential);
    }

    // Re-authenticates this user with the given credential through the app's FirebaseAuth instance.
    public Task reauthenticate(AuthCredential credential) {
        Preconditions.checkNotNull(credential);

        return FirebaseAuth.getInstance(getFirebaseApp()).reauthenticate(this, credential);
    }
}
