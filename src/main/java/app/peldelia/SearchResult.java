/*
 * Search result record that Gson fills from JSON keys and that Android can pass between components
 * as a Parcelable. Every mapped field is a String, coordinates included, so callers must parse
 * numbers themselves. writeToParcel and the Parcel constructor move the same 29 fields in the same
 * order. extraInfo is in neither of them, so it is null after a parcel round trip, and because it
 * lacks @Expose it is skipped when Gson is set to honour only exposed fields.
 */
package app.peldelia;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchResult implements Parcelable{

    @Expose
    @SerializedName("id")
    private String resultId;
    @Expose
    @SerializedName("dcity")
    private String districtCity;
    @Expose
    @SerializedName("areaname")
    private String areaName;
    @Expose
    @SerializedName("value")
    private String value;
    @Expose
    @SerializedName("oval")
    private String originalValue;
    @Expose
    @SerializedName("pop")
    private String popularity;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("fword")
    private String firstWord;
    @Expose
    @SerializedName("is_exact")
    private String isExact;
    @Expose
    @SerializedName("pflg")
    private String placeFlag;
    @Expose
    @SerializedName("aflg")
    private String addressFlag;
    @Expose
    @SerializedName("asflg")
    private String addressSearchFlag;
    @Expose
    @SerializedName("enflg")
    private String entityFlag;
    @Expose
    @SerializedName("enid")
    private String entityId;
    @Expose
    @SerializedName("lat")
    private String latitude;
    @Expose
    @SerializedName("long")
    private String longitude;
    @Expose
    @SerializedName("dlat")
    private String destLatitude;
    @Expose
    @SerializedName("dlon")
    private String destLongitude;
    @Expose
    @SerializedName("rate")
    private String rate;
    @Expose
    @SerializedName("display")
    private String display;
    /**
     * hop, secondaryDisplay and parentc start as empty strings, and Gson keeps that value when it
     * builds the object through the no-arg constructor and the key is absent, so these three read
     * as "" instead of null.
     */
    @Expose
    @SerializedName("hop")
    private String hop = "";
    @Expose
    @SerializedName("phone")
    private String phone;
    @Expose
    @SerializedName("flflg")
    private String filterFlag;
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("disp2")
    private String secondaryDisplay = "";
    @Expose
    @SerializedName("ncatid")
    private String categoryId;
    
    @Expose
    @SerializedName("parentc")
    private String parentc="";
    
    /**
     * fetchLocation has no getter or setter; it is reached only through JSON and the parcel.
     */
    @Expose
    @SerializedName("fetchlocation")
    private String fetchLocation;
    
  
    
    /**
     * Getters return the stored strings directly, and the result may be null when the JSON or
     * parcel held none.
     */
    public String getAreaName() {
        return areaName;
    }

     public String getCity() {
        return city;
    }

    public String getSecondaryDisplay() {
        return secondaryDisplay;
    }

    public String getDestLatitude() {
        return destLatitude;
    }

    public String getDestLongitude() {
        return destLongitude;
    }

    public String getHop() {
        return hop;
    }

    public String getResultId() {
        return resultId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getDisplay() {
        return display;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public String getParentCode() {
        return parentc;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. readValue restores nulls, so a
     * field written as null comes back null, including the three that default to "". A new field
     * has to be added at the same position in both methods.
     */
    public SearchResult(Parcel in) {
        resultId = (String) in.readValue(String.class.getClassLoader());
        districtCity = (String) in.readValue(String.class.getClassLoader());
        value = (String) in.readValue(String.class.getClassLoader());
        originalValue = (String) in.readValue(String.class.getClassLoader());
        popularity = (String) in.readValue(String.class.getClassLoader());
        city = (String) in.readValue(String.class.getClassLoader());
        type = (String) in.readValue(String.class.getClassLoader());
        areaName = (String) in.readValue(String.class.getClassLoader());
        firstWord = (String) in.readValue(String.class.getClassLoader());
        isExact = (String) in.readValue(Object.class.getClassLoader());
        placeFlag = (String) in.readValue(String.class.getClassLoader());
        addressFlag = (String) in.readValue(String.class.getClassLoader());
        addressSearchFlag = (String) in.readValue(String.class.getClassLoader());
        entityFlag = (String) in.readValue(String.class.getClassLoader());
        entityId = (String) in.readValue(String.class.getClassLoader());
        latitude = (String) in.readValue(String.class.getClassLoader());
        longitude = (String) in.readValue(String.class.getClassLoader());
        destLatitude = (String) in.readValue(String.class.getClassLoader());
        destLongitude = (String) in.readValue(String.class.getClassLoader());
        rate = (String) in.readValue(String.class.getClassLoader());
        phone = (String) in.readValue(String.class.getClassLoader());
        display = (String) in.readValue(String.class.getClassLoader());
        hop = (String) in.readValue(String.class.getClassLoader());
        filterFlag = (String) in.readValue(String.class.getClassLoader());
        state = (String) in.readValue(String.class.getClassLoader());
        categoryId = (String) in.readValue(String.class.getClassLoader());
        fetchLocation = (String) in.readValue(String.class.getClassLoader());
        secondaryDisplay = (String) in.readValue(String.class.getClassLoader());
        parentc = (String) in.readValue(String.class.getClassLoader());
        
    }


	/**
	 * Android uses CREATOR to rebuild instances from a parcel; newArray returns an array of the
	 * requested size filled with nulls.
	 */
	public static final Creator<SearchResult> CREATOR = new Creator<SearchResult>() {

		@Override
		public SearchResult createFromParcel(Parcel in) {
			return new SearchResult(in);
		}

		@Override
		public SearchResult[] newArray(int size) {
			return new SearchResult[size];
		}
	};

	/**
	 * Gson can build instances through this constructor, and every field keeps its initial value.
	 */
	public SearchResult() {

			
	}
	

	@Override 
	public int describeContents() {
		// Returning 0 tells Android the parcel holds no file descriptors.
		return 0;
	}

	/**
	 * Destination coordinates are stored apart from latitude and longitude, so the two pairs can
	 * be set independently.
	 */
	public void setDestLatitude(String latitude) {
		this.destLatitude = latitude;
	}

	public void setDestLongitude(String longitude) {
		this.destLongitude = longitude;
	}

	/**
	 * Coordinates are stored as given, without parsing or checks, so malformed text fails only
	 * where a caller parses it.
	 */
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	
	public String extraInfo;
	
	public String getExtraInfo() {
		return extraInfo;
	}
	
	
	
	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}
	
	public void setOriginalValue(String originalValue) {
			this.originalValue = originalValue;	
	}

	/**
	 * setValue and setOriginalValue each change only their own field, and nothing keeps value and
	 * originalValue in step.
	 */
	public void setValue(String value) {
		this.value = value;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes 29 values; writeValue tags each one with its type, so nulls survive, and the
		// reader must follow this exact order.
		dest.writeValue(resultId);
		dest.writeValue(districtCity);
		dest.writeValue(value);
		dest.writeValue(originalValue);
		dest.writeValue(popularity);
		dest.writeValue(city);
		dest.writeValue(type);
		dest.writeValue(areaName);
		dest.writeValue(firstWord);
		dest.writeValue(isExact);
		dest.writeValue(placeFlag);
		dest.writeValue(addressFlag);
		dest.writeValue(addressSearchFlag);
		dest.writeValue(entityFlag);
		dest.writeValue(entityId);
		dest.writeValue(latitude);
		dest.writeValue(longitude);
		dest.writeValue(destLatitude);
		dest.writeValue(destLongitude);
		dest.writeValue(rate);
		dest.writeValue(phone);
		dest.writeValue(display);
		dest.writeValue(hop);
		dest.writeValue(filterFlag);
		dest.writeValue(state);
		dest.writeValue(categoryId);
		dest.writeValue(fetchLocation);
		dest.writeValue(secondaryDisplay);
		dest.writeValue(parentc);
	
	}

}
