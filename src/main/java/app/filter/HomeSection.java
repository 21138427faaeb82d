/*
 * Gson-mapped description of one home section: a numeric type, a background image, a TextColor
 * header, a list of CategoryItem thumbnails, a base image URL and a view-all link. It travels as a
 * Parcelable, where the Parcel constructor and writeToParcel must agree on one fixed field order,
 * or through Java serialization, which needs the nested header and thumbnails to be serializable
 * as well.
 */
package app.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeSection implements Serializable, Parcelable
{

    /**
     * Boxed, so it stays null when the JSON omits the key.
     */
    @SerializedName("sType")
    @Expose
    private Long type;
    @SerializedName("bgImg")
    @Expose
    private String backgroundImage;
    @SerializedName("topHd")
    @Expose
    private TextColor header;
    @SerializedName("catThumb")
    @Expose
    private List<CategoryItem> thumbs = null;
    @SerializedName("baseImgUrl")
    @Expose
    private String baseImageUrl;
    @SerializedName("viewAllLink")
    @Expose
    private String viewAllLink;


    private final static long serialVersionUID = -6455533848157556549L;

    public HomeSection() {
    }

    /**
     * Order matches writeToParcel. The header is read as a nested Parcelable through TextColor's
     * class loader. thumbs is always replaced by a fresh ArrayList that readList fills, so it is
     * never null after unparceling.
     */
    public HomeSection(Parcel in) {
        this.type = ((Long) in.readValue((Long.class.getClassLoader())));
        this.backgroundImage = ((String) in.readValue((String.class.getClassLoader())));
        this.header = ((TextColor) in.readValue((TextColor.class.getClassLoader())));
        this.thumbs = new ArrayList<>();
        in.readList(this.thumbs, (CategoryItem.class.getClassLoader()));
        this.baseImageUrl = ((String) in.readValue((String.class.getClassLoader())));
        this.viewAllLink = ((String) in.readValue((String.class.getClassLoader())));
    }

    public String getBaseImageUrl() {
        return baseImageUrl;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    /**
     * Returns the internal list itself, so changes a caller makes alter this section.
     */
    public List getThumbs() {
        return thumbs;
    }

    public TextColor getHeader() {
        return header;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getViewAllLink() {
        return viewAllLink;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(type);
        dest.writeValue(backgroundImage);
        dest.writeValue(header);
        dest.writeList(thumbs);
        dest.writeValue(baseImageUrl);
        dest.writeValue(viewAllLink);
    }

    public static final Creator<HomeSection> CREATOR = new Creator<HomeSection>() {


        public HomeSection createFromParcel(Parcel in) {
            return new HomeSection(in);
        }
        
        public HomeSection[] newArray(int size) {
            return (new HomeSection[size]);
        }

    };


}
