/*
 * Holds one category entry that Gson reads from JSON using the short keys in the annotations, and
 * carries it between components through Parcelable or Java serialization. The Parcel constructor
 * reads the fields back in exactly the order writeToParcel writes them. A field added to one must
 * be added at the same place in the other, or every later field is read into the wrong slot.
 */
package app.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryItem implements Serializable, Parcelable {
    /**
     * No args constructor for use in serialization
     *
     */
    public CategoryItem() {
    }
    /**
     * The fields below are filled by Gson from the JSON keys named in each annotation; only image,
     * label and link have getters.
     */
    @Expose
    @SerializedName("gid")
    private long groupId;
    @Expose
    @SerializedName("lbl")
    private String label;
    @Expose
    @SerializedName("img")
    private String image;
    @Expose
    @SerializedName("link")
    private String link;
    @Expose
    @SerializedName("pagetemplateid")
    private long pageTemplateId;

    @Expose
    @SerializedName("aspratio")
    private String aspectRatio;

    @Expose
    @SerializedName("search_lbl")
    private String searchLabel;

    @Expose
    @SerializedName("search_field_lbl")
    private String searchFieldLabel;

    @Expose
    @SerializedName("rfq")
    private String rfqUrl;
    /**
     * Fixed serialization id; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private final static long serialVersionUID = 4338454846374850666L;

    /**
     * Rebuilds items from a Parcel through the Parcel constructor and allocates arrays of them.
     */
    public final static Parcelable.Creator<CategoryItem> CREATOR = new Creator<CategoryItem>() {


        @SuppressWarnings({
                "unchecked"
        })
        public CategoryItem createFromParcel(Parcel in) {
            return new CategoryItem(in);
        }

        public CategoryItem[] newArray(int size) {
            return (new CategoryItem[size]);
        }

    };

    public CategoryItem(Parcel in) {
        // writeValue stores each long boxed, readValue returns it as a Long, and the cast unboxes
        // it back into the field.
        this.groupId = ((long) in.readValue((long.class.getClassLoader())));
        this.label = ((String) in.readValue((String.class.getClassLoader())));
        this.image = ((String) in.readValue((String.class.getClassLoader())));
        this.link = ((String) in.readValue((String.class.getClassLoader())));
        this.pageTemplateId = ((long) in.readValue((long.class.getClassLoader())));
        this.aspectRatio =  ((String)in.readValue((String.class.getClassLoader())));
        this.searchLabel = ((String) in.readValue((String.class.getClassLoader())));
        this.searchFieldLabel = ((String) in.readValue((String.class.getClassLoader())));
        this.rfqUrl = ((String) in.readValue((String.class.getClassLoader())));
    }

    public String getImage() {
       return image;
    }

    public String getLabel() {
        return label;
    }

    public String getLink() {
        return  link;
    }


    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Writes the nine fields in the order the Parcel constructor reads them; flags are not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.groupId);
        dest.writeValue((this.label));
        dest.writeValue((this.image));
        dest.writeValue((this.link));
        dest.writeValue(this.pageTemplateId);
        dest.writeValue(this.aspectRatio);
        dest.writeValue(this.searchLabel);
        dest.writeValue(this.searchFieldLabel);
        dest.writeValue(this.rfqUrl);
    }


}
