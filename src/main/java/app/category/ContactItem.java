package app.category;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A contact button of a listing ("TxnButtons"): its text, text colour and icon, by the JSON
 * names the listing buttons use (see app.filter.ButtonStyle). Rows read the text as label or
 * title.
 */
public class ContactItem implements Serializable {

    private static final long serialVersionUID = 1L;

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
