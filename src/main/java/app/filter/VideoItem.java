/*
 * Maps one video entry from JSON with Gson. @SerializedName ties short keys such as asp, vid, vd,
 * pp and dur to the fields, and @Expose marks each field for Gson when exposure filtering is
 * turned on. All ten fields are strings, including duration and the default flag. Parcel support
 * writes each field with writeValue and reads them back in the same order.
 */
package app.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoItem implements Serializable,Parcelable {
     /**
      * A fixed serialVersionUID keeps serialized instances readable after class changes that Java
      * serialization treats as compatible.
      */
     private static final long serialVersionUID = 5767028256119972163L;

     @SerializedName("title")@Expose private String title;
     @SerializedName("thumbnail")@Expose private String thumbnail;
     @SerializedName("url")@Expose private String url;
     @SerializedName("type")@Expose private String type;
     @SerializedName("asp")@Expose private String aspect;
     @SerializedName("vid")@Expose private String videoId;
     @SerializedName("vd")@Expose private String videoDetail;
     @SerializedName("pp")@Expose private String previewPath;
     @SerializedName("dur")@Expose private String duration;
     @SerializedName("default")@Expose private String isDefault;


     public String getAspect() {
          return aspect;
     }


     public String getDuration() {
          return duration;
     }




     public String getThumbnail() {
          return thumbnail;
     }

     public String getUrl() {
          return url;
     }




     public VideoItem() {

     }




     @Override
     public int describeContents() {
          return 0;
     }

     @Override
     public void writeToParcel(Parcel parcel, int flags) {
          // writeValue puts a type tag before each value, so a null field is written as null and
          // read back as null. The ten writes must stay in the same order as the reads in the
          // Parcel constructor.
          parcel.writeValue(this.title);
          parcel.writeValue(this.thumbnail);
          parcel.writeValue(this.url);
          parcel.writeValue(this.type);
          parcel.writeValue(this.aspect);
          parcel.writeValue(this.videoId);
          parcel.writeValue(this.videoDetail);
          parcel.writeValue(this.previewPath);
          parcel.writeValue(this.duration);
          parcel.writeValue(this.isDefault);

     }

     public VideoItem(Parcel parcel) {

          // Each value is read with String's class loader and cast to String. This works because
          // every field was written as a String or null.
          this.title = (String) parcel.readValue(String.class.getClassLoader());
          this.thumbnail = (String) parcel.readValue(String.class.getClassLoader());
          this.url = (String) parcel.readValue(String.class.getClassLoader());
          this.type = (String) parcel.readValue(String.class.getClassLoader());
          this.aspect = (String) parcel.readValue(String.class.getClassLoader());
          this.videoId = (String) parcel.readValue(String.class.getClassLoader());
          this.videoDetail = (String) parcel.readValue(String.class.getClassLoader());
          this.previewPath = (String) parcel.readValue(String.class.getClassLoader());
          this.duration = (String) parcel.readValue(String.class.getClassLoader());
          this.isDefault = (String) parcel.readValue(String.class.getClassLoader());

     }

     /**
      * Required by Parcelable to rebuild instances through the Parcel constructor and to create
      * typed arrays.
      */
     public static final Parcelable.Creator<VideoItem> CREATOR = new Creator<VideoItem>() {




          @Override
          public VideoItem createFromParcel(Parcel source) {
               return new VideoItem(source);
          }

          @Override
          public VideoItem[] newArray(int size) {
               return new VideoItem[size];
          }
     };
}
