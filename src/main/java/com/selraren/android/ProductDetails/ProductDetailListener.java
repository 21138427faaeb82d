package com.selraren.android.ProductDetails;

/**
 * Listener interface for Details of product
 */
public interface ProductDetailListener {

    /**
     * Asked by the list owner whether another page can be loaded.
     */
    boolean hasMore();

    void onRefreshRequested();
}
