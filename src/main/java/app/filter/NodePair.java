/*
 * Gson-mapped pair of two string values with getters, parcelable and serializable; the parcel
 * methods write and read node1 then node2.
 */
package app.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NodePair implements Serializable, Parcelable {

    @SerializedName("node1")
    @Expose
    private String node1;
    @SerializedName("node2")
    @Expose
    private String node2;

    /**
     * Constant identifier that keeps stored serialized instances compatible while it is unchanged.
     */
    private final static long serialVersionUID = 198391792570174964L;
    public static final Parcelable.Creator<NodePair> CREATOR = new Parcelable.Creator<NodePair>() {

        @Override
        public NodePair createFromParcel(Parcel source) {
            return new NodePair(source);
        }

        @Override
        public NodePair[] newArray(int size) {
            return new NodePair[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes; reversing either side would swap the two
     * values.
     */
    public NodePair(Parcel in) {
        this.node1 = ((String) in.readValue((String.class.getClassLoader())));
        this.node2 = ((String) in.readValue((String.class.getClassLoader())));
    }

    public String getNode1() {
        return node1;
    }

    public String getNode2() {
        return node2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(node1);
        dest.writeValue(node2);
    }

    /**
     * No-arg constructor Gson can use.
     */
    public NodePair() {
    }

}
