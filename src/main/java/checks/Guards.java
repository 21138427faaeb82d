/*
 * Thin static wrappers over Dagger's internal Preconditions helpers, used for builder checks.
 */
package checks;

import dagger.internal.Preconditions;

/**
 * Null checks for AppComponent's builder.
 */
public final class Guards {

    public static Object checkPresent(Object reference) {
        // Returns the same reference when it is non-null; a null throws NullPointerException.
        return Preconditions.checkNotNull(reference);
    }

    // Throws IllegalStateException naming the module class when the module was not set.
    public static void checkModuleSet(Object module, Class moduleClass) {
        Preconditions.checkBuilderRequirement(module, moduleClass);
    }
}
