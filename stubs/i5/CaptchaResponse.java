// Stand-in for a firebase-auth internal class (firebase-auth is not served
// by any registry): a captcha answer. The stand-in service sends none; it carries no fields.
package i5;

import android.os.Parcel;
import android.os.Parcelable;

public class CaptchaResponse implements Parcelable {
    public static final Parcelable.Creator<CaptchaResponse> CREATOR = new Parcelable.Creator<CaptchaResponse>() {
        @Override
        public CaptchaResponse createFromParcel(Parcel in) {
            return new CaptchaResponse();
        }

        @Override
        public CaptchaResponse[] newArray(int size) {
            return new CaptchaResponse[size];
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
