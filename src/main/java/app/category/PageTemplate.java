/*
 * Holds one page template entry that Gson reads from JSON and that Android components pass around
 * as a Parcelable or a Java Serializable. Each field is bound to its JSON key through
 * SerializedName. Parceling writes eight values in a fixed order, and the Parcel constructor reads
 * them back in that same order. When a field is added or moved, both must change together.
 */
package app.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PageTemplate implements Serializable, Parcelable {


    @SerializedName("img")
    @Expose
    private String image;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("pagetemplateid")
    @Expose
    private long templateId;
    @SerializedName("aspratio")
    @Expose
    private String aspectRatio;
    @SerializedName("heading")
    @Expose
    private String heading;
    @SerializedName("subtext")
    @Expose
    private String subtext;
    @SerializedName("text_color")
    @Expose
    private String textColor;
    @SerializedName("bg_color")
    @Expose
    private String backgroundColor;

    /**
     * Parcel uses this to rebuild instances, and newArray supplies typed arrays for parcelled
     * arrays.
     */
    public final static Parcelable.Creator<PageTemplate> CREATOR = new Creator<PageTemplate>() {


        @SuppressWarnings({
                "unchecked"
        })
        public PageTemplate createFromParcel(Parcel parcel) {
            return new PageTemplate(parcel);
        }

        public PageTemplate[] newArray(int size) {
            return (new PageTemplate[size]);
        }

    }
            ;
    /**
     * Java deserialization of stored instances only succeeds while this ID stays the same.
     */
    private final static long serialVersionUID = -8981131398881805819L;

    public PageTemplate(Parcel in) {
        this.image = ((String) in.readValue((String.class.getClassLoader())));
        this.link = ((String) in.readValue((String.class.getClassLoader())));
        // writeValue stores templateId as a boxed Long, so readValue returns a Long that this cast
        // unboxes.
        this.templateId = ((long) in.readValue((long.class.getClassLoader())));
        this.aspectRatio = ((String) in.readValue((String.class.getClassLoader())));
        this.heading = ((String) in.readValue((String.class.getClassLoader())));
        this.subtext = ((String) in.readValue((String.class.getClassLoader())));
        this.textColor = ((String) in.readValue((String.class.getClassLoader())));
        this.backgroundColor = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     *
     */
    public PageTemplate() {
    }



    public String getAspectRatio() {
        return aspectRatio;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getHeading() {
        return heading;
    }


    public String getImage() {
        return image;
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public String getLink() {
        return link;
    }

    public String getSubtext() {
        return subtext;
    }


    public String getTextColor() {
        return textColor;
    }

    /**
     * writeValue tags each value with its type, so a null String is written and later read back as
     * null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(image);
        dest.writeValue(link);
        dest.writeValue(templateId);
        dest.writeValue(aspectRatio);
        dest.writeValue(heading);
        dest.writeValue(subtext);
        dest.writeValue(textColor);
        dest.writeValue(backgroundColor);
    }

}
