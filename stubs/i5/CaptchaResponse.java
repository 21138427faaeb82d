// Stand-in for a firebase-auth internal class under the minified name the code uses (firebase-auth is not served
// by any registry): a captcha answer. The stand-in service sends none; it carries no fields.
package i5;

import android.os.Parcel;
import android.os.Parcelable;

public class e1_2 implements Parcelable {
    public static final Parcelable.Creator<e1_2> CREATOR = new Parcelable.Creator<e1_2>() {
        @Override
        public e1_2 createFromParcel(Parcel in) {
            return new e1_2();
        }

        @Override
        public e1_2[] newArray(int size) {
            return new e1_2[size];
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
