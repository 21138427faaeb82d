/*
 * Holds one banner entry: an image reference, a redirection link and a width, all kept as strings.
 * Gson fills it from JSON through the no-argument constructor, using the keys named in the
 * annotations. It can also be passed between Android components as a Parcelable, and it implements
 * Serializable as well.
 */
package app.filter;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class BannerItem implements Serializable, Parcelable {

    private final static long serialVersionUID = 7037845258528502313L;

    @SerializedName("img")
    @Expose
    private String image;

    @SerializedName("redirection_url")
    @Expose
    private String redirectionUrl;

    @SerializedName("width")
    @Expose
    private String width;


    /**
     * No args constructor for use in serialization
     *
     */
    public BannerItem() {
    }

    public BannerItem(Parcel in) {

        // The values are read in the same order writeToParcel writes them: image, redirection URL,
        // then width. Reordering either method alone would put each value in the wrong field.
        // writeValue stores a type tag with each value, so a null field comes back as null.
        this.image = (String) in.readValue((String.class.getClassLoader()));
        this.redirectionUrl = (String) in.readValue((String.class.getClassLoader()));
        this.width = (String) in.readValue((String.class.getClassLoader()));

    }

    public String getImage() {
        return image;
    }

    public String getRedirectionUrl() {
        return redirectionUrl;
    }

    public String getWidth() {
        return width;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setRedirectionUrl(String redirectionUrl) {
        this.redirectionUrl = redirectionUrl;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(image);
        dest.writeValue(redirectionUrl);
        dest.writeValue(width);
    }

    /**
     * Android uses this through the public CREATOR field to rebuild items from a parcel and to
     * size typed arrays.
     */
    public static final Creator<BannerItem> CREATOR = new Creator<BannerItem>() {

        public BannerItem createFromParcel(Parcel in) {
            return new BannerItem(in);
        }

        public BannerItem[] newArray(int size) {
            return (new BannerItem[size]);
        }

    };

}
