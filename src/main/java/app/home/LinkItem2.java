/*
 * Label, link and title triple that Gson fills from the JSON keys label, link and ctitle, and that
 * can pass between Android components as a Parcelable or through Java serialization.
 */
package app.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LinkItem2 implements Serializable, Parcelable {

    public final static Parcelable.Creator<LinkItem2> CREATOR = new Creator<LinkItem2>() {


        public LinkItem2 createFromParcel(Parcel in) {
            return new LinkItem2(in);
        }

        public LinkItem2[] newArray(int size) {
            return (new LinkItem2[size]);
        }

    };
    private final static long serialVersionUID = 1066887892504150927L;
    @Expose
    @SerializedName("label")
    private String label;
    @Expose
    @SerializedName("link")
    private String link;
    @Expose
    @SerializedName("ctitle")
    private String ctitle;

    /**
     * Reads the three values in the same order writeToParcel writes them; changing either order
     * alone would put values in the wrong fields.
     */
    public LinkItem2(Parcel in) {
        this.label = ((String) in.readValue((String.class.getClassLoader())));
        this.link = ((String) in.readValue((String.class.getClassLoader())));
        this.ctitle = ((String) in.readValue((String.class.getClassLoader())));

    }

    public LinkItem2() {
    }

    public String getCtitle() {
        return ctitle;
    }

    public String getLabel() {
        return label;
    }

    public String getLink() {
        return link;
    }

    public void setCtitle(String ctitle) {
        this.ctitle = ctitle;
    }


    /**
     * 0 means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag with each value, so a null field round-trips as null.
        dest.writeValue(label);
        dest.writeValue(link);
        dest.writeValue(ctitle);

    }

}
