/*
 * A banner or tab entry read from JSON by Gson, where each exposed field maps to the key in its
 * SerializedName, such as img to image and asp_ratio to aspectRatio. It can also be passed through
 * a Parcel or through Java serialization. writeToParcel and the Parcel constructor must handle the
 * six fields in the same order.
 */
package app.home2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeBannerItem implements Serializable, Parcelable {

    /**
     * No args constructor for use in serialization
     *
     */
    public HomeBannerItem() {
    }

    @Expose
    @SerializedName("tab_id")
    private Long tabId;
    @Expose
    @SerializedName("position")
    private Long position;
    @Expose
    @SerializedName("asp_ratio")
    private String aspectRatio;
    @Expose
    @SerializedName("img")
    private String image;
    @Expose
    @SerializedName("link")
    private String link;
    @Expose
    @SerializedName("label")
    private String label;
    /**
     * Fixed so that instances stored with Java serialization stay readable while the field set is
     * unchanged.
     */
    private final static long serialVersionUID = 8563365385034554047L;

    /**
     * Lets Android rebuild instances from a Parcel through the Parcel constructor and create typed
     * arrays.
     */
    public final static Creator<HomeBannerItem> CREATOR = new Creator<HomeBannerItem>() {


        @SuppressWarnings({
                "unchecked"
        })
        public HomeBannerItem createFromParcel(Parcel in) {
            return new HomeBannerItem(in);
        }

        public HomeBannerItem[] newArray(int size) {
            return (new HomeBannerItem[size]);
        }

    };

    /**
     * Reads the values in the order writeToParcel writes them: tabId, position, aspectRatio,
     * image, link, label. readValue restores a written null as null.
     */
    public HomeBannerItem(Parcel in) {
        this.tabId = ((Long) in.readValue((Long.class.getClassLoader())));
        this.position = ((Long) in.readValue((Long.class.getClassLoader())));
        this.aspectRatio = ((String) in.readValue((String.class.getClassLoader())));
        this.image = ((String) in.readValue((String.class.getClassLoader())));
        this.link = ((String) in.readValue((String.class.getClassLoader())));
        this.label = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     *
     * @return
     * The aspectRatio
     */
    public String getAspectRatio() {
        return aspectRatio;
    }



    /**
     *
     * @return
     * The image
     */
    public String getImage() {
        return image;
    }



    /**
     *
     * @return
     * The label
     */
    public String getLabel() {
        return label;
    }



    /**
     *
     * @return
     * The link
     */
    public String getLink() {
        return link;
    }



    @Override
    public int describeContents() {
        return  0;
    }

    /**
     *
     * @return
     * The tabId
     */
    public Long getTabId() {
        return tabId;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag before each value and accepts null, so any field may be
        // missing from the JSON.
        dest.writeValue(tabId);
        dest.writeValue(position);
        dest.writeValue(aspectRatio);
        dest.writeValue(image);
        dest.writeValue(link);
        dest.writeValue(label);
    }
}
