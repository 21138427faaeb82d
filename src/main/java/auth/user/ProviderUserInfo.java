/*
 * Immutable value holding one sign-in provider's profile. It is exposed both through plain
 * accessors and through the ProviderEntry and UserInfo getters, which return the same fields.
 * writeToParcel stores the fields under numbered safe-parcel ids and CREATOR is the matching
 * reader, so the field numbers must stay in step with it.
 */
package auth.user;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import firebase.auth.user.UserInfo;
import firebase.auth.user.ProviderEntry;

/**
 * One provider entry of a user: uid, provider id, names, photo, phone and the raw profile;
 * parcelled as fields 1 to 8 (ProviderInfoCreator reads them back).
 */
public class ProviderUserInfo extends AbstractSafeParcelable implements ProviderEntry, UserInfo {
    public static final Parcelable.Creator<ProviderUserInfo> CREATOR = new ProviderInfoCreator();

    public final String uid;
    public final String providerId;
    public final String displayName;
    public final String photoUrl;
    public final String email;
    public final String phoneNumber;
    public final boolean emailVerified;
    public final String rawUserInfo;

    /**
     * Argument order differs from field order: email comes third and displayName fifth, so callers
     * must follow this signature, not the parcel numbering.
     */
    public ProviderUserInfo(String uid, String providerId, String email, String photoUrl, String displayName, String phoneNumber, boolean emailVerified, String rawUserInfo) {
        this.uid = uid;
        this.providerId = providerId;
        this.email = email;
        this.photoUrl = photoUrl;
        this.displayName = displayName;
        this.phoneNumber = phoneNumber;
        this.emailVerified = emailVerified;
        this.rawUserInfo = rawUserInfo;
    }

    /** The provider id. */
    @Override
    public String providerId() {
        return providerId;
    }

    /** The display name. */
    public String displayName() {
        return displayName;
    }

    /** The uid. */
    public String uid() {
        return uid;
    }

    public Uri photoUri() {
        // Empty or null text gives null rather than an empty Uri; otherwise the string is parsed
        // as it is.
        return TextUtils.isEmpty(photoUrl) ? null : Uri.parse(photoUrl);
    }

    /** The e-mail. */
    public String email() {
        return email;
    }

    /**
     * These getters return the same values as providerId(), uid() and email(), under the interface
     * names.
     */
    @Override
    public String getProviderId() {
        return providerId;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader reserves a size slot that finishObjectHeader fills once all fields are
        // written; that recorded size lets readers find the end and skip unknown ids.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // With the false flag, a null string is left out of the parcel instead of being written,
        // so the reader sees that field as absent.
        SafeParcelWriter.writeString(parcel, 1, uid, false);
        SafeParcelWriter.writeString(parcel, 2, providerId, false);
        SafeParcelWriter.writeString(parcel, 3, displayName, false);
        SafeParcelWriter.writeString(parcel, 4, photoUrl, false);
        SafeParcelWriter.writeString(parcel, 5, email, false);
        SafeParcelWriter.writeString(parcel, 6, phoneNumber, false);
        SafeParcelWriter.writeBoolean(parcel, 7, emailVerified);
        SafeParcelWriter.writeString(parcel, 8, rawUserInfo, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
