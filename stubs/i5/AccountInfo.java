// Stand-in for a firebase-auth internal class under the minified name the code uses (firebase-auth is not served
// by any registry): the account info sent with a user response. The stand-in service sends none; it carries no fields.
package i5;

import android.os.Parcel;
import android.os.Parcelable;

public class k1_2 implements Parcelable {
    public static final Parcelable.Creator<k1_2> CREATOR = new Parcelable.Creator<k1_2>() {
        @Override
        public k1_2 createFromParcel(Parcel in) {
            return new k1_2();
        }

        @Override
        public k1_2[] newArray(int size) {
            return new k1_2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
