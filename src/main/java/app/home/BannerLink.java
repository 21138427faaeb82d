/*
 * Holds an image and link pair that Gson fills from the JSON keys "img" and "link". It can travel
 * in a Bundle either through Java serialization or as a Parcelable. writeToParcel writes img and
 * then link, and the Parcel constructor reads them back in that same order.
 */
package app.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BannerLink implements Serializable, Parcelable {
    @SerializedName("img")
    @Expose
    private String img;
    public String getImg() {
        return img;
    }
    @SerializedName("link")
    @Expose
    private String link;
    /**
     * Same value as ImageLink's. Java serialization also records the class name, so the two
     * classes stay distinct.
     */
    private final static long serialVersionUID = 8097763350930713954L;

    /**
     * Reads must match the write order in writeToParcel; swapping the two lines would swap img and
     * link.
     */
    public BannerLink(Parcel in) {
        this.img = ((String) in.readValue((String.class.getClassLoader())));
        this.link = ((String) in.readValue((String.class.getClassLoader())));
    }

    public BannerLink() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(img);
        dest.writeValue(link);
    }

    /**
     * Parcelable requires this creator so the framework can rebuild instances and arrays from a
     * Parcel.
     */
    public final static Parcelable.Creator<BannerLink> CREATOR = new Parcelable.Creator<BannerLink>() {


        @Override
        public BannerLink createFromParcel(Parcel in) {
            return new BannerLink(in);
        }

        @Override
        public BannerLink[] newArray(int size) {
            return (new BannerLink[size]);
        }

    };


}
