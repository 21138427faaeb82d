/*
 * Describes one home tab, as Gson reads it from JSON: its label, numeric id, position, link and
 * selected flag. It is Serializable, which the pager relies on to put it into fragment arguments,
 * and also Parcelable.
 */
package app.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TabItem implements Serializable, Parcelable {
    @SerializedName("label")
    @Expose
    private String label;
    /**
     * Boxed, so a tab whose JSON has no id keeps null here.
     */
    @SerializedName("id")
    @Expose
    private Long tabId;
    @SerializedName("position")
    @Expose
    private Long tabPosition;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("selected")
    @Expose
    private Boolean selected;
    private static final long serialVersionUID = -240449572148931873L;

    /**
     * Reads the five values in the order writeToParcel writes them; if either side is reordered,
     * values come back in the wrong fields.
     */
    public TabItem(Parcel in) {
        this.label = ((String) in.readValue(String.class.getClassLoader()));
        this.tabId = ((Long) in.readValue(Long.class.getClassLoader()));
        this.tabPosition = ((Long) in.readValue(Long.class.getClassLoader()));
        this.link = ((String) in.readValue(String.class.getClassLoader()));
        this.selected = ((Boolean) in.readValue(Boolean.class.getClassLoader()));
    }

    public TabItem() {
    }

    public Long getTabId() {
        return tabId;
    }


    public String getLabel() {
        return label;
    }

    /**
     * Returns null when the JSON left the flag out.
     */
    public Boolean getSelected() {
        return selected;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(label);
        dest.writeValue(tabId);
        dest.writeValue(tabPosition);
        dest.writeValue(link);
        dest.writeValue(selected);
    }

    /**
     * Android calls this to rebuild tabs from a Parcel.
     */
    public static final Creator<TabItem> CREATOR = new Creator<TabItem>() {

        @Override
        public TabItem createFromParcel(Parcel in) {
            return new TabItem(in);
        }

        @Override
        public TabItem[] newArray(int size) {
            return new TabItem[size];
        }

    };

}
