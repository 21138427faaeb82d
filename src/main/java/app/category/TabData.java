/*
 * Gson and Parcelable model of one category tab, holding its label, image, numeric id, position,
 * selected flag, video cell value and API URL. The annotated JSON keys map onto these fields. The
 * Parcel constructor reads them back in the same order that writeToParcel writes them, and setters
 * let a tab be built by hand. CategoryFragment uses label plus tab id as its request tag and api
 * as the base URL for each page.
 */
package app.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TabData implements Serializable, Parcelable
{

    @SerializedName("lbl")
    @Expose
    private String label;
    @SerializedName("img")
    @Expose
    private String imageUrl;
    @SerializedName("id")
    @Expose
    private long tabId;
    @SerializedName("position")
    @Expose
    private long position;
    @SerializedName("selected")
    @Expose
    private boolean selected;
    @SerializedName("videocell")
    @Expose
    private long videoCell;
    @SerializedName("api")
    @Expose
    private String api;
    private final static long serialVersionUID = 6129256657901954849L;

    /**
     * No args constructor for use in serialization
     * 
     */
    public TabData() {
    }

    public String getApi() {
        return api;
    }

    public long getTabId() {
        return tabId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven values go out in fixed order: label, imageUrl, tabId, position, selected,
        // videoCell, api. The constructor below must read them in this same sequence, or values
        // land in the wrong fields or fail their casts.
        dest.writeValue(label);
        dest.writeValue(imageUrl);
        dest.writeValue(tabId);
        dest.writeValue(position);
        dest.writeValue(selected);
        dest.writeValue(videoCell);
        dest.writeValue(api);
    }

    public long getPosition() {
        return position;
    }

    public TabData(Parcel in) {
        this.label = ((String) in.readValue((String.class.getClassLoader())));
        this.imageUrl = ((String) in.readValue((String.class.getClassLoader())));
        // Each long or boolean was boxed by writeValue and is unboxed by the cast, so the field
        // types here must match those written above.
        this.tabId = ((long) in.readValue((long.class.getClassLoader())));
        this.position = ((long) in.readValue((long.class.getClassLoader())));
        this.selected = ((boolean) in.readValue((boolean.class.getClassLoader())));
        this.videoCell = ((long) in.readValue((long.class.getClassLoader())));
        this.api = ((String) in.readValue((String.class.getClassLoader())));
    }

    public final static Creator<TabData> CREATOR = new Creator<TabData>() {


        @SuppressWarnings({
            "unchecked"
        })
        public TabData createFromParcel(Parcel in) {
            return new TabData(in);
        }

        public TabData[] newArray(int size) {
            return (new TabData[size]);
        }

    }
    ;

    public void setApi(String api) {
        this.api = api;
    }

    public void setTabId(long tabId) {
        this.tabId = tabId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPosition(long position) {
        this.position = position;
    }
}
