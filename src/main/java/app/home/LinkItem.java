/*
 * Holds one link entry, with label, sub text, id, position, API value and a selected flag, that
 * Gson reads from JSON and that is passed between components through Parcelable or Java
 * serialization. Label, id and API have both getters and setters, and sub text has a getter only.
 * The Parcel constructor reads the six fields in the order writeToParcel writes them, so both must
 * change together.
 */
package app.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LinkItem implements Serializable, Parcelable {
        /**
         * No args constructor for use in serialization
         *
         */
        public LinkItem() {
        }
        @Expose
        @SerializedName("lbl")
        private String label;
        @Expose
        @SerializedName("sub_text")
        private String subText;
        @Expose
        @SerializedName("id")
        private String id;

        /**
         * Boxed types, so a value missing from the JSON stays null; writeValue and readValue carry
         * the null through the parcel.
         */
        @Expose
        @SerializedName("position")
        private Long position;
        @Expose
        @SerializedName("api")
        private String api;
        @Expose
        @SerializedName("selected")
        private Boolean selected;

        /**
         * Fixed serialization id used when the object goes through Java serialization.
         */
        private final static long serialVersionUID = -1477288983844272522L;

        /**
         * Rebuilds items through the Parcel constructor and allocates arrays of them.
         */
        public final static Parcelable.Creator<LinkItem> CREATOR = new Creator<LinkItem>() {


            @SuppressWarnings({
                    "unchecked"
            })
            public LinkItem createFromParcel(Parcel in) {
                return new LinkItem(in);
            }

            public LinkItem[] newArray(int size) {
                return (new LinkItem[size]);
            }

        };

    /**
     * Casting readValue to Long and Boolean keeps nulls as null instead of unboxing them.
     */
    public LinkItem(Parcel in) {
            this.label = ((String) in.readValue((String.class.getClassLoader())));
            this.subText = ((String) in.readValue((String.class.getClassLoader())));
            this.id = ((String) in.readValue((String.class.getClassLoader())));
            this.position = ((Long) in.readValue((Long.class.getClassLoader())));
            this.api = ((String) in.readValue((String.class.getClassLoader())));
            this.selected = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        }

        public String getApi() {
            return api;
        }

        public String getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public String getSubText() {
        return  subText;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        public void setApi(String api) {
            this.api = api;
        }

        public void setId(String id) {
            this.id = id;
        }


        public void setLabel(String label) {
            this.label = label;
        }




        /**
         * Same order as the Parcel constructor; swapping two lines would put values into the wrong
         * fields on read.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue((this.label));
            dest.writeValue((this.subText));
            dest.writeValue((this.id));
            dest.writeValue((this.position));
            dest.writeValue((this.api));
            dest.writeValue((this.selected));

        }


    }
