/*
 * Holds one media entry's dimensions, duration, URLs, title, selection flag and list position. It
 * can be passed around through Java serialization or an Android Parcel. writeToParcel and the
 * Parcel constructor read and write the fields in one fixed order, which CREATOR depends on when
 * it rebuilds an instance.
 */
package app.filter;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MediaItem implements Serializable,Parcelable {
    public int width;
    public int height;


    public int duration;
    public String url;
    public String thumbnailUrl;

    public String title;
    public boolean selected;
    public int position;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public MediaItem() {

    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order is title, url, thumbnailUrl, selected, width, height, position and
        // duration, and the Parcel constructor reads in exactly this order. A new field must take
        // the same slot in both places, or every field after it is read wrong.
        parcel.writeString(this.title);
        parcel.writeString(this.url);
        parcel.writeString(this.thumbnailUrl);

        // The flag is stored as the byte 1 or 0, and reading treats any non-zero byte as true.
        parcel.writeByte((byte) (this.selected ? 1: 0));
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeInt(this.position);
        parcel.writeInt(this.duration);

    }

   public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPosition(int idx) {
        this.position = idx;
    }

    public void setWidth(int width) {
        this.width = width;
    }


    public void setDuration(int duration) {
        this.duration = duration;
    }

    public MediaItem(Parcel parcel) {
        this.title = parcel.readString();
        this.url = parcel.readString();
        this.thumbnailUrl = parcel.readString();

        this.selected = parcel.readByte() != 0;
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.position = parcel.readInt();
        this.duration = parcel.readInt();

    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances through the Parcel constructor and
     * to allocate typed arrays.
     */
    public static final Parcelable.Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel parcel) {
            return new MediaItem(parcel);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
}
