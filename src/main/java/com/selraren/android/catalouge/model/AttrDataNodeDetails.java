/*
 * Carries a node's colour and image values, set through setters and read back through AttrData's
 * mNodeDetails.
 */
package com.selraren.android.catalouge.model;

import java.io.Serializable;

public class AttrDataNodeDetails  implements Serializable{
    private String nodeColor;
    private String nodeImg;


    public String getNodeColor() {
        return nodeColor;
    }

    public String getNodeImg() {
        return nodeImg;
    }

    public void setNodeColor(String nodeColor) {
        this.nodeColor = nodeColor;
    }

    public void setNodeImg(String nodeImg) {
        this.nodeImg = nodeImg;
    }
}
