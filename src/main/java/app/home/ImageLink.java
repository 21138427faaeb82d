/*
 * Holds an image and link pair that Gson fills from the JSON keys "img" and "link", with no
 * accessors of its own. It can be passed as Serializable or Parcelable. Both fields go into the
 * parcel in the order img, link and are read back in the same order.
 */
package app.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageLink implements Serializable, Parcelable {
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("link")
    @Expose
    private String link;


    /**
     * Same value as BannerLink's. Serialized streams also name the class, so the two are not
     * confused.
     */
    private final static long serialVersionUID = 8097763350930713954L;

    /**
     * Must read in the order writeToParcel writes, img first and link second.
     */
    public ImageLink(Parcel in) {
        this.img = ((String) in.readValue((String.class.getClassLoader())));
        this.link = ((String) in.readValue((String.class.getClassLoader())));
    }

    public ImageLink() {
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
     * The creator Parcelable needs to rebuild single objects and arrays from a Parcel.
     */
    public final static Parcelable.Creator<ImageLink> CREATOR = new Parcelable.Creator<ImageLink>() {


        @Override
        public ImageLink createFromParcel(Parcel in) {
            return new ImageLink(in);
        }

        @Override
        public ImageLink[] newArray(int size) {
            return (new ImageLink[size]);
        }

    };


}
