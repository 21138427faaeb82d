// Stand-in for a firebase-auth internal class (firebase-auth is not served
// by any registry): the additional info of a sign-in (factor infos, a pending credential, user info). The
// stand-in service sends none.
package i5;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AdditionalSignInInfo implements Parcelable {
    public static final Parcelable.Creator<AdditionalSignInInfo> CREATOR = new Parcelable.Creator<AdditionalSignInInfo>() {
        @Override
        public AdditionalSignInInfo createFromParcel(Parcel in) {
            return new AdditionalSignInInfo(new ArrayList<>(), null, null);
        }

        @Override
        public AdditionalSignInInfo[] newArray(int size) {
            return new AdditionalSignInInfo[size];
        }
    };

    private final List<Object> infos;
    private final Object pending;
    private final Object additionalInfo;

    public AdditionalSignInInfo(List<Object> infos, Object pending, Object additionalInfo) {
        this.infos = infos;
        this.pending = pending;
        this.additionalInfo = additionalInfo;
    }

    public List<Object> getFactorInfos() {
        return infos;
    }

    @SuppressWarnings("unchecked")
    public <T> T getPendingCredential() {
        return (T) pending;
    }

    @SuppressWarnings("unchecked")
    public <T> T getAdditionalInfo() {
        return (T) additionalInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
