/*
 * Gson and Parcelable model of one carousel entry: image URL, aspect ratio, two labels, carousel
 * id, selected flag, link and page template id. No accessors are declared, so its fields are
 * filled by Gson from the annotated JSON keys or by the Parcel constructor.
 */
package app.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarouselItem implements Serializable, Parcelable
{

    @SerializedName("img")
    @Expose
    private String imageUrl;
    @SerializedName("aspratio")
    @Expose
    private String aspectRatio;
    @SerializedName("lbl1")
    @Expose
    private String label1;
    @SerializedName("lbl2")
    @Expose
    private String label2;
    @SerializedName("crslid")
    @Expose
    private long carouselId;
    @SerializedName("selected")
    @Expose
    private boolean selected;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("pagetemplateid")
    @Expose
    private long pageTemplateId;
    private final static long serialVersionUID = -7922452020111406913L;

    /**
     * No args constructor for use in serialization
     * 
     */
    public CarouselItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eight values go out in fixed order, strings and boxed primitives alike; the Parcel
        // constructor must read them in exactly this sequence, or values land in the wrong fields
        // or fail their casts.
        dest.writeValue(imageUrl);
        dest.writeValue(aspectRatio);
        dest.writeValue(label1);
        dest.writeValue(label2);
        dest.writeValue(carouselId);
        dest.writeValue(selected);
        dest.writeValue(link);
        dest.writeValue(pageTemplateId);
    }

    public CarouselItem(Parcel in) {
        this.imageUrl = ((String) in.readValue((String.class.getClassLoader())));
        this.aspectRatio = ((String) in.readValue((String.class.getClassLoader())));
        this.label1 = ((String) in.readValue((String.class.getClassLoader())));
        this.label2 = ((String) in.readValue((String.class.getClassLoader())));
        // The long written by writeValue comes back as a boxed Long and is unboxed by this cast;
        // selected comes back the same way as a Boolean.
        this.carouselId = ((long) in.readValue((long.class.getClassLoader())));
        this.selected = ((boolean) in.readValue((boolean.class.getClassLoader())));
        this.link = ((String) in.readValue((String.class.getClassLoader())));
        this.pageTemplateId = ((long) in.readValue((long.class.getClassLoader())));
    }

    /**
     * CREATOR is the static field Android looks up to rebuild an item from a parcel or to allocate
     * an array of them.
     */
    public final static Creator<CarouselItem> CREATOR = new Creator<CarouselItem>() {


        @SuppressWarnings({
            "unchecked"
        })
        public CarouselItem createFromParcel(Parcel in) {
            return new CarouselItem(in);
        }

        public CarouselItem[] newArray(int size) {
            return (new CarouselItem[size]);
        }

    }
    ;

}
