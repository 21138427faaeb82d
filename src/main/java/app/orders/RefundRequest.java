/*
 * Holds one refund request as Gson parses it from JSON: its texts, amount, evidence list, numeric
 * id, status tag and team revert. It travels between Android components as a Parcelable. The
 * Parcel constructor must read the fields in the same order and with the same types that
 * writeToParcel writes them, since the Parcel stores no field names.
 */
package app.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class RefundRequest implements Serializable, Parcelable {

	private final static long serialVersionUID = 2439077367492609586L;

	@SerializedName("reason")
	@Expose
	private String reason;
	@SerializedName("amount")
	@Expose
	private String amount;
	@SerializedName("evidence")
	@Expose
	private ArrayList<String> evidence = null;
	@SerializedName("msg")
	@Expose
	private String msg;
	@SerializedName("refund")
	@Expose
	private String refund;
	@SerializedName("time")
	@Expose
	private String time;
	@SerializedName("id")
	@Expose
	private int requestId;
	@SerializedName("tag")
	@Expose
	private TagInfo tag;
	@SerializedName("teamRevert")
	@Expose
	private String teamRevert;

	public String getAmount() {
		return amount;
	}

	/**
	 * Returns the raw list of evidence strings, which is null when the JSON has no evidence key.
	 */
	public ArrayList getEvidence() {
		return evidence;
	}

	public int getRequestId() {
		return requestId;
	}

	public String getMsg() {
		return msg;
	}

	public String getReason() {
		return reason;
	}

	public String getRefund() {
		return refund;
	}

	public TagInfo getTag() {
		return tag;
	}

	public String getTeamRevert() {
		return teamRevert;
	}

	public String getTime() {
		return time;
	}


	public RefundRequest(Parcel in) {
		reason = (String) in.readValue((String.class.getClassLoader()));
		amount = (String) in.readValue((String.class.getClassLoader()));
		evidence = in.readArrayList((String.class.getClassLoader()));
		msg = (String) in.readValue((String.class.getClassLoader()));
		refund = (String) in.readValue((String.class.getClassLoader()));
		time = (String) in.readValue((String.class.getClassLoader()));
		// writeValue stored the int as an Integer, and the cast unboxes it. int.class has no class
		// loader, so null is passed, which Parcel accepts for built-in types.
		requestId = (int) in.readValue((int.class.getClassLoader()));
		// writeValue stored TagInfo as a Parcelable, so it is rebuilt through TagInfo.CREATOR
		// using TagInfo's class loader; a null tag reads back as null.
		tag = (TagInfo) in.readValue((TagInfo.class.getClassLoader()));
		teamRevert = (String) in.readValue((String.class.getClassLoader()));
	}

	public RefundRequest() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(reason);
		dest.writeValue(amount);
		dest.writeList(evidence);
		dest.writeValue(msg);
		dest.writeValue(refund);
		dest.writeValue(time);
		dest.writeValue(requestId);
		dest.writeValue(tag);
		dest.writeValue(teamRevert);
	}

	public final static Creator<RefundRequest> CREATOR = new Creator<RefundRequest>() {


		@SuppressWarnings({
				"unchecked"
		})
		public RefundRequest createFromParcel(Parcel in) {
			return new RefundRequest(in);
		}

		public RefundRequest[] newArray(int size) {
			return (new RefundRequest[size]);
		}

	};

}
