// Stand-in for a firebase-auth internal class under the minified name the code uses (firebase-auth is not served
// by any registry): the additional info of a sign-in (factor infos, a pending credential, user info). The
// stand-in service sends none.
package i5;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class f1_2 implements Parcelable {
    public static final Parcelable.Creator<f1_2> CREATOR = new Parcelable.Creator<f1_2>() {
        @Override
        public f1_2 createFromParcel(Parcel in) {
            return new f1_2(new ArrayList<>(), null, null);
        }

        @Override
        public f1_2[] newArray(int size) {
            return new f1_2[size];
        }
    };

    private final List<Object> infos;
    private final Object pending;
    private final Object additionalInfo;

    public f1_2(List<Object> infos, Object pending, Object additionalInfo) {
        this.infos = infos;
        this.pending = pending;
        this.additionalInfo = additionalInfo;
    }

    public List<Object> m0() {
        return infos;
    }

    @SuppressWarnings("unchecked")
    public <T> T k0() {
        return (T) pending;
    }

    @SuppressWarnings("unchecked")
    public <T> T l0() {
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
