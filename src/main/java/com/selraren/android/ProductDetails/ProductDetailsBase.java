/*
 * An abstract class that declares no fields or methods.
 */
package com.selraren.android.ProductDetails;

public abstract class ProductDetailsBase {
}
