/*
 * Holds one city-and-state label that Gson fills from the "citystate" JSON key, and that can move
 * between Android components either as a Parcel or through Java serialization. The Parcel
 * constructor and writeToParcel must stay in step: each moves that single value, with readValue
 * and writeValue, so a null label survives the round trip as null.
 */
package app.autosuggest;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class CityItem implements Serializable, Parcelable
{


	private final static long serialVersionUID = 8706616068508161054L;

	@SerializedName("citystate")
	@Expose
	private String cityState;

	public final static Parcelable.Creator<CityItem> CREATOR = new Creator<CityItem>() {

		@SuppressWarnings({
				"unchecked"
		})
		public CityItem createFromParcel(Parcel in) {
			return new CityItem(in);
		}

		public CityItem[] newArray(int size) {
			return (new CityItem[size]);
		}

	};

	public CityItem(Parcel in) {
		this.cityState = ((String) in.readValue((java.lang.String.class.getClassLoader())));
	}

	public CityItem() {
	}

	public String getCityState() {
		return cityState;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(cityState);
	}

}
