/*
 * Declares an empty abstract class that has no fields or methods.
 */
package com.selraren.android.ProductDetails;

public abstract class BaseProductDetail {
}
