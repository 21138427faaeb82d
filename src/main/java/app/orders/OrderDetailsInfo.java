/*
 * Holds an order-details block that Gson fills from heading, subtext, headingimg and an orderdtl
 * array of OrderDetail entries, and that can also travel in a Parcel or through Java
 * serialization. Values go into the parcel as heading, subtext, image and then the detail list,
 * and the parcel constructor reads them back in the same order. Only the heading, the image and
 * the list have getters.
 */
package app.orders;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class OrderDetailsInfo implements Serializable, Parcelable {
   private static final long serialVersionUID = -8681709976308247435L;
   @SerializedName("heading")
   @Expose
   private String heading;
   @SerializedName("subtext")
   @Expose
   private String subtext;
   @SerializedName("headingimg")
   @Expose
   private String headingImg;
   @SerializedName("orderdtl")
   @Expose
   private List<OrderDetail> orderDetails = null;
   public static final Parcelable.Creator<OrderDetailsInfo> CREATOR = new Parcelable.Creator<OrderDetailsInfo>() {
      public OrderDetailsInfo createFromParcel(Parcel parcel) {
         return new OrderDetailsInfo(parcel);
      }

      public OrderDetailsInfo[] newArray(int size) {
         return new OrderDetailsInfo[size];
      }
   };

   public String getHeading() {
      return this.heading;
   }

   public String getHeadingImg() {
      return this.headingImg;
   }

   /**
    * Returns the stored list itself as a raw List, so a caller that changes it changes this
    * object; it is null when the object came from the empty constructor or from JSON without an
    * orderdtl key.
    */
   public List getOrderDetails() {
      return this.orderDetails;
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int i) {
      parcel.writeValue(this.heading);
      parcel.writeValue(this.subtext);
      parcel.writeValue(this.headingImg);
      parcel.writeList(this.orderDetails);
   }

   public OrderDetailsInfo(Parcel parcel) {
      this.heading = (String)parcel.readValue(String.class.getClassLoader());
      this.subtext = (String)parcel.readValue(String.class.getClassLoader());
      this.headingImg = (String)parcel.readValue(String.class.getClassLoader());
      this.orderDetails = new ArrayList<>();
      // The class loader of OrderDetail is passed so readList can resolve and rebuild elements of
      // that type.
      parcel.readList(this.orderDetails, OrderDetail.class.getClassLoader());
   }

   public OrderDetailsInfo() {
   }
}
