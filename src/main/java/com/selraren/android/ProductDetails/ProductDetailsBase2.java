/*
 * Empty abstract type that SpecAdapter's three-argument constructor accepts and ignores.
 */
package com.selraren.android.ProductDetails;

public abstract class ProductDetailsBase2 {
}
