/*
 * Holds one place suggestion: its display text and place id. Gson reads them from the JSON keys
 * "text" and "place_id", and the object can move between components as a Parcelable or a
 * Serializable. writeToParcel and the Parcel constructor must keep the same order, text then
 * placeId, or the two fields come back swapped.
 */
package app.address;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlaceItem implements Parcelable, Serializable {
    /**
     * Android rebuilds parcelled instances through this public static field named CREATOR. The
     * null argument only selects the marker constructor.
     */
    public static final PlaceCreator CREATOR = new PlaceCreator(null);

    @Expose
    @SerializedName("text")
    private String text;

    @Expose
    @SerializedName("place_id")
    private String placeId;

    public PlaceItem(Parcel parcel) {
        // Chains to the empty constructor, then reads the strings in the order writeToParcel wrote
        // them.
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        text = parcel.readString();
        placeId = parcel.readString();
    }

    public final String getPlaceId() {
        return placeId;
    }

    public final String getText() {
        return text;
    }

    public final void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public final void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(text);
        parcel.writeString(placeId);
    }

    public PlaceItem() {
    }

    public static final class PlaceCreator implements Parcelable.Creator {
        public PlaceCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public PlaceItem createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new PlaceItem(parcel);
        }

        @Override
        public PlaceItem[] newArray(int size) {
            return new PlaceItem[size];
        }

        public PlaceCreator() {
        }
    }
}
