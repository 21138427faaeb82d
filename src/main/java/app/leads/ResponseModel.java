/*
 * A data model for a server response: a list of Question entries and a default node string. Gson
 * fills it through the annotated fields and the no-argument constructor. It can also be sent in a
 * Parcel: writeToParcel writes the list and then the string, and the Parcel constructor reads them
 * back in that same order.
 */
package app.leads;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class ResponseModel implements Serializable, Parcelable {
    private final static long serialVersionUID = 5075485289369440868L;
    @SerializedName("response")
    @Expose
    private List<Question> response = null;
    @SerializedName("defaultNode")
    @Expose
    private String defaultNode;

    public ResponseModel(Parcel in) {
        // The order must match writeToParcel: first the list, read with Question's class loader,
        // then the default node.
        response = in.readArrayList(Question.class.getClassLoader());
        defaultNode = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Returns the list as a raw List, so callers cast its elements themselves.
     */
    public List getResponse() {
        return response;
    }

    public static final Parcelable.Creator<ResponseModel> CREATOR = new Parcelable.Creator<ResponseModel>() {
        @Override
        public ResponseModel createFromParcel(Parcel in) {
            return new ResponseModel(in);
        }

        @Override
        public ResponseModel[] newArray(int size) {
            return new ResponseModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeList(response);
        parcel.writeValue(defaultNode);
    }

    /**
     * Used by Gson and by other callers; both fields stay null until they are filled.
     */
    public ResponseModel() {}
}
