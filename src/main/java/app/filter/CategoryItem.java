/*
 * Holds one selectable category: a serial number, an image, a name, a link and a selected flag.
 * Gson fills it from JSON, and a list can toggle the flag through setSelected. The object can
 * travel as a Parcelable or through Java serialization, and the Parcelable form carries the
 * selected state along with the data.
 */
package app.filter;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * The parcel form writes serialNo, image, name, link and selected in this order, and the Parcel constructor
 * must read them back the same way.
 */
public class CategoryItem implements Serializable, Parcelable {

    private final static long serialVersionUID = -275808070334687276L;

    /**
     * Boxed, so a missing "slno" key leaves it null, and writeValue carries that null through a
     * parcel.
     */
    @SerializedName("slno")
    @Expose
    private Long serialNo;

    @SerializedName("img")
    @Expose
    private String image;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("rLink")
    @Expose
    private String link;



    public CategoryItem(Parcel in) {
        this.serialNo = (Long) in.readValue((Long.class.getClassLoader()));
        this.image = (String) in.readValue((String.class.getClassLoader()));
        this.name = (String) in.readValue((String.class.getClassLoader()));
        this.link = (String) in.readValue((String.class.getClassLoader()));
        // Any nonzero byte reads as true. writeToParcel writes only 1 or 0.
        this.selected = in.readByte() != 0;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(serialNo);
        dest.writeValue(image);
        dest.writeValue(name);
        dest.writeValue(link);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public CategoryItem() {
    }

    public static final Parcelable.Creator<CategoryItem> CREATOR = new Parcelable.Creator<CategoryItem>() {

        public CategoryItem createFromParcel(Parcel in) {
            return new CategoryItem(in);
        }

        public CategoryItem[] newArray(int size) {
            return (new CategoryItem[size]);
        }

    };

    /**
     * This field is declared after CREATOR, but it is still part of the JSON mapping and is
     * written last to the parcel. As a primitive, it stays false when the JSON has no "selected"
     * key.
     */
    @SerializedName("selected")
    @Expose
    private boolean selected;

    /**
     * Returns the serial number as the identifier. It can be null when the JSON had no "slno".
     */
    public Long getId() {
        return serialNo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
