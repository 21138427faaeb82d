/*
 * Carries a heading and body text that Gson reads from JSON and that is passed between Android
 * components as a Parcelable. Kotlin Intrinsics checks throw when the parcel argument is null. The
 * Parcel constructor reads heading then text, the order writeToParcel writes them, and
 * MessageCreator builds each instance through that constructor.
 */
package app.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MessageInfo implements Serializable, Parcelable {

    @SerializedName("heading")
    @Expose
    private String heading;
    @SerializedName("text")
    @Expose
    private String text;


    public final String getHeading() {
        return this.heading;
    }


    public final String getText() {
        return this.text;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeValue(this.heading);
        dest.writeValue(this.text);
    }

    /**
     * The DefaultConstructorMarker argument is ignored by MessageCreator, so null is enough here.
     */
    public static final MessageInfo.MessageCreator CREATOR = new MessageInfo.MessageCreator((DefaultConstructorMarker) null);

    /**
     * The Intrinsics check throws at once on a null parcel, before any value is read.
     */
    public MessageInfo(Parcel in) {
        Intrinsics.checkNotNullParameter(in, "in");
        this.heading = ((String) in.readValue((String.class.getClassLoader())));
        this.text = ((String) in.readValue((String.class.getClassLoader())));
    }

    public MessageInfo() {
    }

    /**
     * The Android framework finds this creator through the static CREATOR field; createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of nulls of the requested
     * size.
     */
    public static final class MessageCreator implements Parcelable.Creator {

        @SuppressWarnings({
                "unchecked"
        })
        public MessageInfo createFromParcel(Parcel dest) {
            Intrinsics.checkNotNullParameter(dest, "parcel");
            return new MessageInfo(dest);
        }

        public MessageInfo[] newArray(int size) {
            return new MessageInfo[size];
        }

        public MessageCreator() {
        }

        public MessageCreator(DefaultConstructorMarker pageActions) {
            this();
        }
    }
}
