/*
 * Holds one display card (heading, subtext, heading image, a list of strings and a type flag).
 * Gson fills it from the JSON keys in the SerializedName annotations, and it travels between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel must handle the
 * fields in the same order, since a Parcel stores no field names.
 */
package app.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CardInfo implements Serializable, Parcelable {

	private final static long serialVersionUID = -459360087713215767L;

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
	private List<String> data = null;
	@SerializedName("typeflag")
	@Expose
	private String typeFlag;

	/**
	 * Returns the raw list as stored, which is null when the JSON had no data key.
	 */
	public List getData() {
		return data;
	}

	public String getHeading() {
		return heading;
	}

	public String getHeadingImg() {
		return headingImg;
	}


	/**
	 * Reads heading, subtext, headingImg, data and typeFlag in exactly the order writeToParcel
	 * writes them, so a new field must be added at the same position in both.
	 */
	public CardInfo(Parcel in) {
		heading = (String) in.readValue((String.class.getClassLoader()));
		subtext = (String) in.readValue((String.class.getClassLoader()));
		headingImg = (String) in.readValue((String.class.getClassLoader()));
		data = in.readArrayList((String.class.getClassLoader()));
		typeFlag = (String) in.readValue((String.class.getClassLoader()));
	}

	public CardInfo() {
	}

	public String getTypeFlag() {
		return typeFlag;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(heading);
		dest.writeValue(subtext);
		dest.writeValue(headingImg);
		dest.writeList(data);
		dest.writeValue(typeFlag);
	}

	public final static Creator<CardInfo> CREATOR = new Creator<CardInfo>() {


		@SuppressWarnings({
				"unchecked"
		})
		public CardInfo createFromParcel(Parcel in) {
			return new CardInfo(in);
		}

		public CardInfo[] newArray(int size) {
			return (new CardInfo[size]);
		}

	};

}
