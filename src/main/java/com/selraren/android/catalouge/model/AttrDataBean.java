/*
 * Gson-mapped attribute block: the text values node1 and node2, a node1color object holding an
 * image and a colour, and node3 as a list of strings. Getters return what Gson stored, so a
 * missing key gives null.
 */
package com.selraren.android.catalouge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AttrDataBean implements Serializable {

    @Expose
    @SerializedName("node1")
    private String node1;
    @Expose
    @SerializedName("node1color")
    private Node1color node1color;
    @Expose
    @SerializedName("node2")
    private String node2;
    @Expose
    @SerializedName("node3")
    private List<String> node3 = null;

    public String getNode1() {
        return node1;
    }

    public Node1color getNode1color() {
        return node1color;
    }

    public String getNode2() {
        return node2;
    }

    public List<String> getNode3() {
        return node3;
    }

    public void setNode1(String node1) {
        this.node1 = node1;
    }

    public void setNode1color(Node1color node1color) {
        this.node1color = node1color;
    }

    public void setNode2(String node2) {
        this.node2 = node2;
    }

    public void setNode3(List<String> node3) {
        this.node3 = node3;
    }

    /**
     * Non-static inner class, so each instance holds a hidden reference to an enclosing
     * AttrDataBean, and Java serialization writes that outer object along with it.
     */
    public class Node1color implements Serializable {

        @Expose
        @SerializedName("img")
        private String img;
        @Expose
        @SerializedName("colour")
        private String colour;

        public String getColour() {
            return colour;
        }

        public String getImg() {
            return img;
        }

        public void setColour(String colour) {
            this.colour = colour;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
