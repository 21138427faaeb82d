/*
 * Pairs a list position with a selected flag, set by the constructor and readable through public
 * fields or getters.
 */
package com.selraren.android.ProductDetails;

public class SelectionState {
    public int position;
    public boolean selected;
    public SelectionState(int position, boolean selected){
        this.position = position;
        this.selected = selected;
    }

    public int getPosition() {
        return position;
    }

    public boolean getSelected() {
        return selected;
    }
}
