/*
 * Phone sign-in credential that holds the verification session, SMS code, phone number, temporary
 * proof and pending credential, plus two flags, all fixed at construction. Provider and sign-in
 * method are both "phone". copy passes every field to a new instance in the same order, and
 * writeToParcel writes the strings and booleans in constructor order inside one object header.
 */
package firebase.auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Phone credential: verification session, SMS code and proofs; parcelled as fields 1 to 7.
 */
public class PhoneAuthCredential extends AuthCredential {
    public static final Parcelable.Creator<PhoneAuthCredential> CREATOR = new ProviderInfoCreator();

    public final String sessionInfo;
    public final String smsCode;
    public final boolean hasVerificationProof;
    public final String phoneNumber;
    public final boolean autoCreate;
    public final String temporaryProof;
    public final String pendingCredential;

    public PhoneAuthCredential(String sessionInfo, String smsCode, boolean hasVerificationProof, String phoneNumber, boolean autoCreate, String temporaryProof, String pendingCredential) {
        this.sessionInfo = sessionInfo;
        this.smsCode = smsCode;
        this.hasVerificationProof = hasVerificationProof;
        this.phoneNumber = phoneNumber;
        this.autoCreate = autoCreate;
        this.temporaryProof = temporaryProof;
        this.pendingCredential = pendingCredential;
    }

    @Override
    public String getProvider() {
        return "phone";
    }

    @Override
    public String getSignInMethod() {
        return "phone";
    }

    @Override
    public AuthCredential copy() {
        // The argument order must match the constructor's parameter list. Several parameters are
        // strings, so swapping two of them would still compile and would quietly exchange their
        // values.
        return new PhoneAuthCredential(sessionInfo, smsCode, hasVerificationProof, phoneNumber, autoCreate, temporaryProof, pendingCredential);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1 to 7 follow constructor order. Any reader of this parcel depends on those
        // ids, so renumbering them changes the parcel layout.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, sessionInfo, false);
        SafeParcelWriter.writeString(parcel, 2, smsCode, false);
        SafeParcelWriter.writeBoolean(parcel, 3, hasVerificationProof);
        SafeParcelWriter.writeString(parcel, 4, phoneNumber, false);
        SafeParcelWriter.writeBoolean(parcel, 5, autoCreate);
        SafeParcelWriter.writeString(parcel, 6, temporaryProof, false);
        SafeParcelWriter.writeString(parcel, 7, pendingCredential, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
