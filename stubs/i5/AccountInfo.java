// Stand-in for a firebase-auth internal class (firebase-auth is not served
// by any registry): the account info sent with a user response. The stand-in service sends none; it carries no fields.
package i5;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountInfo implements Parcelable {
    public static final Parcelable.Creator<AccountInfo> CREATOR = new Parcelable.Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel in) {
            return new AccountInfo();
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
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
