/*
 * Holds the logistics block of an order (heading, subtext, address, remark and a list of OrderInfo
 * entries). Gson fills it from the annotated JSON keys, and it is carried between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must walk the fields in one
 * shared order.
 */
package app.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LogisticsInfo implements Serializable, Parcelable {

	private final static long serialVersionUID = -5947041795448725031L;

	@SerializedName("heading")
	@Expose
	private String heading;
	@SerializedName("logistic")
	@Expose
	private List<OrderInfo> logistic = null;
	@SerializedName("subtext")
	@Expose
	private String subtext;
	@SerializedName("addr")
	@Expose
	private String address;
	@SerializedName("remark")
	@Expose
	private String remark;

	public String getAddress() {
		return address;
	}

	public String getHeading() {
		return heading;
	}

	public List getLogistic() {
		return logistic;
	}

	public String getRemark() {
		return remark;
	}


	/**
	 * Reads heading, subtext, address, remark and logistic in the order writeToParcel uses, and
	 * rebuilds the list elements with OrderInfo's class loader.
	 */
	public LogisticsInfo(Parcel in) {
		heading = (String) in.readValue((String.class.getClassLoader()));
		subtext = (String) in.readValue((String.class.getClassLoader()));
		address = (String) in.readValue((String.class.getClassLoader()));
		remark = (String) in.readValue((String.class.getClassLoader()));
		logistic = in.readArrayList((OrderInfo.class.getClassLoader()));
	}

	public LogisticsInfo() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public final static Creator<LogisticsInfo> CREATOR = new Creator<LogisticsInfo>() {


		@SuppressWarnings({
				"unchecked"
		})
		public LogisticsInfo createFromParcel(Parcel in) {
			return new LogisticsInfo(in);
		}

		public LogisticsInfo[] newArray(int size) {
			return (new LogisticsInfo[size]);
		}

	};

	public String getSubtext() {
		return subtext;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(heading);
		dest.writeValue(subtext);
		dest.writeValue(address);
		dest.writeValue(remark);
		dest.writeList(logistic);
	}

}
