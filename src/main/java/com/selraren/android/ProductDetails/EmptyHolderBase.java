/*
 * Abstract type with no members, fields or behaviour of its own.
 */
package com.selraren.android.ProductDetails;

public abstract class EmptyHolderBase {
}
