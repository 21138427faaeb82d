/*
 * Holds a shipping block of heading, subtext and address, which Gson maps from the keys heading,
 * subtext and addr, and passes it through a Parcel or Java serialization. The Parcel constructor
 * reads the three strings in the order writeToParcel writes them, so adding a field means changing
 * both in step.
 */
package app.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class ShippingDetail implements Serializable, Parcelable
{

	@Override
	public int describeContents ()
	{
		return 0;
	}

	public static final Creator<ShippingDetail> CREATOR = new Creator<ShippingDetail>()
	{

		@Override
		public ShippingDetail createFromParcel (Parcel in)
		{
			return new ShippingDetail( in );
		}

		@Override
		public ShippingDetail[] newArray (int size)
		{
			return new ShippingDetail[size];
		}
	};

	/**
	 * Leaves all three fields null until Gson or a caller sets them.
	 */
	public ShippingDetail ()
	{
	}

	public ShippingDetail (Parcel in)
	{
		heading = (String) in.readValue( String.class.getClassLoader() );
		subtext = (String) in.readValue( String.class.getClassLoader() );
		// Each readValue may return null, restoring a field that was null when written.
		address = (String) in.readValue( String.class.getClassLoader() );	
	}

	@Expose
	@SerializedName("heading")
	private String heading;
	@Expose
	@SerializedName("subtext")
	private String subtext;
	@Expose
	@SerializedName("addr")
	private String address;

	
	
	
	public String getAddress ()
	{
		 return this.address;
	}
	

	public String getSubtext ()
	{
		return this.subtext;
	}
	

	private static final long serialVersionUID = 4217332294868495909L;

	@Override
	public void writeToParcel (Parcel dest, int flags)
	{
		/* ensure all fields in same order which also been read in parcelling constructor */
		dest.writeValue( heading );
		dest.writeValue( subtext );
		dest.writeValue( address );
	}
}
