/*
 * Gson model for one button, with the keys "txt", "txtclr" and "icon" filling the three fields.
 * getLabel and getTitle return the same text.
 */
package app.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One transaction button (call, enquire...) of a listing page, read from the "TxnButtons" JSON.
 */
public class ContactItem {
    @Expose
    @SerializedName("txt")
    private String label;
    @Expose
    @SerializedName("txtclr")
    private String color;
    @Expose
    @SerializedName("icon")
    private String icon;

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return label;
    }

    public String getColor() {
        return color;
    }

    public String getIcon() {
        return icon;
    }
}
