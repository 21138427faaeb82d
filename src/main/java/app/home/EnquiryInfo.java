/*
 * Holds five enquiry string fields that Gson fills from the JSON keys named on them. It can pass
 * between Android components either by Java serialization or as a Parcel.
 */
package app.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EnquiryInfo implements Serializable, Parcelable
{

    @SerializedName("ncid")
    @Expose
    private String ncId;
    @SerializedName("enid")
    @Expose
    private String enId;
    @SerializedName("asflg")
    @Expose
    private String asFlag;
    @SerializedName("enflg")
    @Expose
    private String enFlag;
    @SerializedName("endname")
    @Expose
    private String endName;
    /**
     * Fixed serialization id, so serialized copies stay readable while this value is unchanged.
     */
    private final static long serialVersionUID = 4966337235082534233L;

    /**
     * Reads the values back in exactly the order writeToParcel writes them; readValue also
     * restores nulls, because writeValue records them.
     */
    public EnquiryInfo(Parcel in) {
        this.ncId = ((String) in.readValue(Long.class.getClassLoader()));
        this.enId = ((String) in.readValue(Long.class.getClassLoader()));
        this.asFlag = ((String) in.readValue(Long.class.getClassLoader()));
        this.enFlag = ((String) in.readValue(Long.class.getClassLoader()));
        this.endName = ((String) in.readValue(String.class.getClassLoader()));
    }

    public EnquiryInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(ncId);
        dest.writeValue(enId);
        dest.writeValue(asFlag);
        dest.writeValue(enFlag);
        dest.writeValue(endName);
    }

    /**
     * Android calls this to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Creator<EnquiryInfo> CREATOR = new Creator<EnquiryInfo>() {

        @Override
        public EnquiryInfo createFromParcel(Parcel in) {
            return new EnquiryInfo(in);
        }

        @Override
        public EnquiryInfo[] newArray(int size) {
            return new EnquiryInfo[size];
        }

    };

}
