/*
 * Holds a status tag's label and its text and background colour strings. Gson parses them from the
 * text, bgcolour and textcolour keys, and the object is carried as a Parcelable, including inside
 * RefundRequest's parcel.
 */
package app.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TagInfo implements Serializable, Parcelable {

	private final static long serialVersionUID = 4383206222802734650L;

	@SerializedName("text")
	@Expose
	private String text;
	@SerializedName("bgcolour")
	@Expose
	private String bgColour;
	@SerializedName("textcolour")
	@Expose
	private String textColour;

	/**
	 * Returned unchanged; RefundDetailDialog passes it to Color.parseColor, so it must be a colour
	 * string that method accepts.
	 */
	public String getBgColour() {
		return bgColour;
	}

	public String getText() {
		return text;
	}

	public String getTextColour() {
		return textColour;
	}


	/**
	 * Reads text, bgColour and textColour in the order writeToParcel writes them.
	 */
	public TagInfo(Parcel in) {
		text = (String) in.readValue((String.class.getClassLoader()));
		bgColour = (String) in.readValue((String.class.getClassLoader()));
		textColour = (String) in.readValue((String.class.getClassLoader()));
	}

	public TagInfo() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(text);
		dest.writeValue(bgColour);
		dest.writeValue(textColour);
	}

	public final static Creator<TagInfo> CREATOR = new Creator<TagInfo>() {


		@SuppressWarnings({
				"unchecked"
		})
		public TagInfo createFromParcel(Parcel in) {
			return new TagInfo(in);
		}

		public TagInfo[] newArray(int size) {
			return (new TagInfo[size]);
		}

	};

}
