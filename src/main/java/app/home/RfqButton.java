/*
 * Gson-mapped button description read from the JSON keys btntxt, btnval, bgcolor, txtcolor and
 * icon; it has only getters, so its values come from deserialization.
 */
package app.home;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RfqButton implements Serializable {
 
        /**
         * Colors and icon are kept as raw strings; nothing in this class parses them.
         */
        @SerializedName("btntxt")
        @Expose

    private String buttonText;

        @SerializedName("btnval")
        @Expose

    private String buttonValue;

        @SerializedName("bgcolor")
        @Expose

    private String backgroundColor;

        @SerializedName("txtcolor")
        @Expose

    private String textColor;

        @SerializedName("icon")
        @Expose

    private String icon;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getButtonValue() {
        return buttonValue;
    }

    public String getIcon() {
        return icon;
    }

    public String getTextColor() {
        return textColor;
    }

    @Override
    public String toString() {
        // Only the button text and value appear, under their JSON key names; colors and icon are
        // left out.
        return "RfqInfo{" +
                "btntxt='" + buttonText + '\'' +
                ", btnval='" + buttonValue + '\'' +
                '}';
    }
}
