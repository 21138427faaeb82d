/*
 * Cab product option that Gson reads from JSON, using the keys the SerializedName annotations
 * give. It can be passed between Android components either as Serializable or as Parcelable. Every
 * field is a string. The parcel form writes all thirteen fields with writeValue and reads them
 * back in the same order through CREATOR and the Parcel constructor.
 */
package app.peldelia;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implementing both interfaces lets the same object be put into a Bundle or Intent extra in either
 * form.
 */
public class CabObject implements Serializable, Parcelable{
    /**
     * Java serialization compares this value, so changing it makes previously serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = 6002205772139600333L;

    @Expose
    @SerializedName("product_id")
    private String productId;
    @Expose
    @SerializedName("display_name")
    private String displayName;
    @Expose
    @SerializedName("eta")
    private String eta;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("image_src")
    private String imageSrc;
    @Expose
    @SerializedName("surge_multiplier")
    private String surgeMultiplier;
    @Expose
    @SerializedName("surge_type")
    private String surgeType;
    @Expose
    @SerializedName("currency_code")
    private String currencyCode;
    @Expose
    @SerializedName("cost_per_distance")
    private String costPerDistance;
    @Expose
    @SerializedName("low_estimate")
    private String lowEstimate;
    @Expose
    @SerializedName("high_estimate")
    private String highEstimate;
    @Expose
    @SerializedName("mtype")
    private String mtype;
    
    /**
     * Unlike the other keys, this one is read from the camel-case JSON key redirectUri.
     */
    @Expose
    @SerializedName("redirectUri")
    private String redirectUri;
    
    
    public String getRedirectUri() {
        return redirectUri;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The two lists must change
     * together, or values land in the wrong fields.
     */
    public CabObject(Parcel in) {
    	// mtype is read first even though it is declared last, because writeToParcel writes it
    	// first.
    	mtype = (String) in.readValue(String.class.getClassLoader());
		productId = (String) in.readValue(String.class.getClassLoader());
		displayName = (String) in.readValue(String.class.getClassLoader());
		currencyCode = (String) in.readValue(String.class.getClassLoader());
		eta = (String) in.readValue(String.class.getClassLoader());
		image = (String) in.readValue(String.class.getClassLoader());
		imageSrc = (String) in.readValue(String.class.getClassLoader());
		costPerDistance = (String) in.readValue(Integer.class.getClassLoader());
		surgeMultiplier = (String) in.readValue(String.class.getClassLoader());
		surgeType = (String) in.readValue(String.class.getClassLoader());
		highEstimate = (String) in.readValue(String.class.getClassLoader());
		lowEstimate = (String) in.readValue(String.class.getClassLoader());
		redirectUri = (String) in.readValue(String.class.getClassLoader());
    }
    
	/**
	 * Every field stays null until something fills it, such as Gson.
	 */
	public CabObject() {
	}

	public String getCostPerDistance() {
        return costPerDistance;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEta() {
        return eta;
    }

    public String getImage() {
        return image;
    }

    @Override
	public int describeContents() {
		// 0 means no field holds a file descriptor that needs special handling in the parcel.
		return 0;
	}
	
	public String getImageSrc() {
        return imageSrc;
    }

 
    /**
     * Returns mtype, the value of the JSON key "mtype".
     */
    public String getType() {
        return mtype;
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        // Fields are joined without separators and nulls print as "null", so the result cannot be
        // split back into fields.
        return "" + mtype + productId + displayName + currencyCode + eta + image + imageSrc + costPerDistance + surgeMultiplier + surgeType + highEstimate
                + lowEstimate + redirectUri;
    }

	/**
	 * Android looks up this static field by name to rebuild instances from a parcel.
	 */
	public static final Parcelable.Creator<CabObject> CREATOR = new Parcelable.Creator<CabObject>() {

		@Override
		public CabObject createFromParcel(Parcel in) {
			// Delegates to the Parcel constructor, so the read order is defined in one place.
			return new CabObject(in);
		}

		@Override
		public CabObject[] newArray(int size) {
			// Returns an array of nulls, which Android fills when it unparcels arrays of this
			// type.
			return new CabObject[size];
		}
	};

	/**
	 * writeValue tags each entry with its type, so null fields survive the round trip. The order
	 * must match the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Example of the pairing: mtype is written first here and read first in the constructor;
		// if costPerDistance and surgeMultiplier swapped places here only, each value would land
		// in the other's field.
		dest.writeValue(mtype);
		dest.writeValue(productId);
		dest.writeValue(displayName);
		dest.writeValue(currencyCode);
		dest.writeValue(eta);
		dest.writeValue(image);
		dest.writeValue(imageSrc);
		dest.writeValue(costPerDistance);
		dest.writeValue(surgeMultiplier);
		dest.writeValue(surgeType);
		dest.writeValue(highEstimate);
		dest.writeValue(lowEstimate);
		dest.writeValue(redirectUri);
	}

     
}
