package app.resolve;

import adapter.CircleAdapter;

/**
 * Implementations get the adapter with each call rather than storing one.
 */
public interface ValueResolver {
    /** Returns the value for the given object, using the given adapter. */
    Object getValue(Object object, CircleAdapter adapter);
}
