/*
 * Holds one product's display data as Gson maps it from JSON, with each field's key given in its
 * SerializedName, and carries it between Android components through a Parcel or Java
 * serialization. The Parcel constructor and writeToParcel work as a pair: values are written and
 * read back in one fixed order, heading through paymentList, with the two lists of ValueOption and
 * LabelOption last.
 */
package app.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selraren.android.catalouge.model.StatusTag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class ProductDetail implements Serializable, Parcelable
{

	@Override
	public int describeContents ()
	{
		return 0;
	}

	/**
	 * Android calls this to rebuild each parcelled object through the Parcel constructor, and to
	 * size arrays of them.
	 */
	public static final Creator<ProductDetail> CREATOR = new Creator<ProductDetail>()
	{

		@Override
		public ProductDetail createFromParcel (Parcel in)
		{
			return new ProductDetail( in );
		}

		@Override
		public ProductDetail[] newArray (int size)
		{
			return new ProductDetail[size];
		}
	};

	/**
	 * Leaves every field, including both lists, null until Gson or a caller fills it.
	 */
	public ProductDetail ()
	{
	}

	public ProductDetail (Parcel in)
	{
		heading = (String) in.readValue( String.class.getClassLoader() );
		subtext = (String) in.readValue( String.class.getClassLoader() );
		imageUrl = (String) in.readValue( String.class.getClassLoader() );
		name = (String) in.readValue( String.class.getClassLoader() );
		price = (String) in.readValue( String.class.getClassLoader() );
		statusTag = (StatusTag) in.readValue(StatusTag.class.getClassLoader());
		// The list must exist before readList fills it; a list written as null comes back as an
		// empty list, not null.
		priceList = new ArrayList<ValueOption>();
		in.readList( priceList, ValueOption.class.getClassLoader() );
		paymentList = new ArrayList<LabelOption>();
		in.readList( paymentList, LabelOption.class.getClassLoader() );
	}

	@Expose
	@SerializedName("status_tag")
	private StatusTag statusTag;
	@Expose
	@SerializedName("heading")
	private String heading;
	@Expose
	@SerializedName("subtext")
	private String subtext;
	@Expose
	@SerializedName("pimg")
	private String imageUrl;
	@Expose
	@SerializedName("pname")
	private String name;
	@Expose
	@SerializedName("pprice")
	private String price;
	@Expose
	@SerializedName("pricearr")
	private List<ValueOption> priceList = null;
	@Expose
	@SerializedName("paymentarr")
	private List<LabelOption> paymentList = null;
	

	public StatusTag getStatusTag ()
	{
		return statusTag;
	}

	public String getHeading ()
	{
		return heading;
	}

	public List getPaymentList ()
	{
		return paymentList;
	}

	public String getImageUrl ()
	{
		return imageUrl;
	}

	public String getName ()
	{
		return name;
	}

	public String getPrice ()
	{
		return price;
	}

	public List getPriceList ()
	{
		return priceList;
	}
	

	/**
	 * A fixed value keeps Java-serialized forms readable for as long as it stays unchanged.
	 */
	private static final long serialVersionUID = -8872896008220659096L;

	@Override
	public void writeToParcel (Parcel dest, int flags)
	{
		/* ensure all fields in same order which also been read in parcelling constructor */
		dest.writeValue( heading );
		dest.writeValue( subtext );
		dest.writeValue( imageUrl );
		dest.writeValue( name );
		dest.writeValue( price );
		dest.writeValue( statusTag );
		// The lists go after the scalar values to match the constructor's reading order.
		dest.writeList( priceList );
		dest.writeList( paymentList );
	}
}
