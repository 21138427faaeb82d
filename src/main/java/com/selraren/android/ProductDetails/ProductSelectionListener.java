/*
 * Callback interface that passes a SelectionState to its onProductSelected implementation.
 */
package com.selraren.android.ProductDetails;

public interface ProductSelectionListener {
    void onProductSelected(SelectionState state);
}
