package app.resolve;

import com.selraren.android.ProductDetails.CircleAdapter;

/**
 * Implementations get the adapter with each call rather than storing one.
 */
public interface ValueResolver {
    /** Returns the value for the given object, using the given adapter. */
    Object getValue(Object object, CircleAdapter adapter);
}
