/*
 * Data model for a slider entry, filled from JSON by Gson through the serialized names and
 * passable between Android components as a Parcelable. The parcel constructor reads the five
 * strings in exactly the order writeToParcel writes them. A field added to one must therefore be
 * added at the same place in the other.
 */
package app.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SliderItem implements Serializable, Parcelable {

    @Expose
    @SerializedName("node1")
    private String node1;
    @Expose
    @SerializedName("node2")
    private String node2;
    @Expose
    @SerializedName("img")
    private String img;
    /**
     * Read from "aspratio" and carried through parcels, but no getter exposes it.
     */
    @Expose
    @SerializedName("aspratio")
    private String aspRatio;
    @Expose
    @SerializedName("link")
    private String link;

    /**
     * Fixed version id for Java serialization through Serializable.
     */
    private  final  static  long serialVersionUID=2455896221705983731L;


    public String getImg() {
        return img;
    }


    public String getLink() {
        return link;
    }

    public String getNode1() {
        return node1;
    }

    public String getNode2() {
        return node2;
    }

    public SliderItem(Parcel in) {
        this.node1 = (String) in.readValue(String.class.getClassLoader());
        this.node2 = (String) in.readValue(String.class.getClassLoader());
        this.img = (String) in.readValue(String.class.getClassLoader());
        this.aspRatio = (String) in.readValue(String.class.getClassLoader());
        this.link = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Zero, because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(node1);
        dest.writeValue(node2);
        dest.writeValue(img);
        dest.writeValue(aspRatio);
        dest.writeValue(link);
    }

    public final static Parcelable.Creator<SliderItem> CREATOR = new
            Parcelable.Creator<SliderItem>() {

                @Override
                public SliderItem createFromParcel(Parcel in) {
                    return new SliderItem(in);
                }

                @Override
                public SliderItem[] newArray(int size) {
                    return (new SliderItem[size]);
                }

            };

    /**
     * No-argument constructor, which Gson uses when present to create instances before setting
     * fields.
     */
    public SliderItem() {
    }

}
