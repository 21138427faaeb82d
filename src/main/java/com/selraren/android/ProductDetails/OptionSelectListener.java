/*
 * Callback reporting the list position a user selected or removed.
 */
package com.selraren.android.ProductDetails;

public interface OptionSelectListener {
    void onOptionSelected(int position);
    void onOptionRemoved(int position);
}
