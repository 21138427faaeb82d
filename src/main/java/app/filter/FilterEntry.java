/*
 * Serializable value object that Gson fills from the one-letter JSON keys m, l, v and t. All four
 * fields are marked @Expose, so they are kept even when Gson is limited to exposed fields.
 */
package app.filter;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilterEntry implements Serializable {

    @SerializedName("m")
    @Expose
    private String mode;
    @SerializedName("l")
    @Expose
    private String label;
    @SerializedName("v")
    @Expose
    private String value;
    @SerializedName("t")
    @Expose
    private String type;

    public String getLabel() {
        return label;
    }

    public String getMode() {
        return mode;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    /**
     * Each setter also changes an alias getter below, because those getters return the same
     * fields: setType changes getTollFreeNumbers, setLabel changes getContactNumbers, setMode
     * changes getMobileNumbers and setValue changes getVirtualNumbers.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setValue(String value) {
        this.value = value;
    }

    // The listing's ad node "an" carries its numbers: v virtual, t toll-free, l landline, m mobile
    // (DeepLinkHandler.parseSearchResults reads them into value, type, label and mode).
    public String getVirtualNumbers() {
        return value;
    }

    public String getTollFreeNumbers() {
        return type;
    }

    public String getContactNumbers() {
        return label;
    }

    public String getMobileNumbers() {
        return mode;
    }
}
