/*
 * Holds a heading block that Gson fills from the keys heading, subtext, headingimg and data, and
 * that can also cross component boundaries as a Parcelable or through Java serialization. The
 * parcel constructor must read the four values in exactly the order writeToParcel writes them,
 * since a parcel carries no field names and a mismatch shifts every value after it.
 */
package app.orders;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class HeadingInfo implements Serializable, Parcelable {
   private static final long serialVersionUID = 3318361935608782232L;
   @SerializedName("heading")
   @Expose
   private String heading;
   @SerializedName("subtext")
   @Expose
   private String subtext;
   @SerializedName("headingimg")
   @Expose
   private String headingImg;
   @SerializedName("data")
   @Expose
   private List<String> dataList = null;
   public static final Parcelable.Creator<HeadingInfo> CREATOR = new Parcelable.Creator<HeadingInfo>() {
      public HeadingInfo createFromParcel(Parcel parcel) {
         return new HeadingInfo(parcel);
      }

      public HeadingInfo[] newArray(int size) {
         return new HeadingInfo[size];
      }
   };

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int i) {
      parcel.writeValue(this.heading);
      parcel.writeValue(this.subtext);
      parcel.writeValue(this.headingImg);
      parcel.writeList(this.dataList);
   }

   public HeadingInfo(Parcel parcel) {
      this.heading = (String)parcel.readValue(String.class.getClassLoader());
      this.subtext = (String)parcel.readValue(String.class.getClassLoader());
      this.headingImg = (String)parcel.readValue(String.class.getClassLoader());
      // The list is created before reading, so after unparceling dataList is never null, even
      // though it starts null on an object made by the empty constructor.
      this.dataList = new ArrayList<>();
      parcel.readList(this.dataList, String.class.getClassLoader());
   }

   public HeadingInfo() {
   }
}
