/*
 * Carries a status label as four strings: the tag, its display string, and its text and background
 * colours, mapped by Gson from tag, tagstring, tcolour and bgcolour. It moves between components
 * through a Parcel. The constructor reads the strings in the same order writeToParcel writes them
 * (tag, tagString, textColour, backgroundColour), and the nested creator rebuilds instances from
 * that stream.
 */
package app.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class StatusTag3 implements Serializable, Parcelable {

    //=================== constructor and variables starts here ====================//

    public StatusTag3(Parcel in) {

        // The reading order must match writeToParcel exactly; swapping two lines here would
        // silently swap those values after a round trip.
        this.tag = (String) in.readValue(String.class.getClassLoader());
        this.tagString = (String) in.readValue(String.class.getClassLoader());
        this.textColour = (String) in.readValue(String.class.getClassLoader());
        this.backgroundColour = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * The no-argument form leaves every field null for Gson to fill.
     */
    public StatusTag3() {
    }

    @Expose
    @SerializedName("tag")
    private String tag;
    @Expose
    @SerializedName("tagstring")
    private String tagString;
    @Expose
    @SerializedName("tcolour")
    private String textColour;
    @Expose
    @SerializedName("bgcolour")
    private String backgroundColour;

    //-------------------------------------------------------------------------------------//

    //=================== getters and setters starts here ====================//

    public final String getBackgroundColour() {
        return backgroundColour;
    }

    public final String getTag() {
        return tag;
    }

    public final String getTagString() {
        return tagString;
    }

    public final String getTextColour() {
        return textColour;
    }

    //-------------------------------------------------------------------------------------//

    //=================== writeToParcel implementation starts here ====================//

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeValue(this.tag);
        dest.writeValue(this.tagString);
        dest.writeValue(this.textColour);
        dest.writeValue(this.backgroundColour);
    }

    //=================== describeContents implementation starts here ====================//

    public int describeContents() {
        return 0;
    }

    //=================== CREATOR implementation starts here ====================//

    public static final TagInfoCreator CREATOR = new TagInfoCreator();

    public static final class TagInfoCreator implements Parcelable.Creator<StatusTag3> {

        /**
         * Delegates to the Parcel constructor, so it inherits that read order.
         */
        public StatusTag3 createFromParcel(Parcel parcel) {
            return new StatusTag3(parcel);
        }

        public StatusTag3[] newArray(int size) {
            return new StatusTag3[size];
        }

        public TagInfoCreator() {
        }
    }

    //-------------------------------------------------------------------------------------//

}
