/*
 * Turns a javax.inject Provider into a Dependency backed by Dagger's DoubleCheck, which creates
 * the object under double-checked locking.
 */
package checks;

import dagger.internal.DoubleCheck;
import inject.Dependency;
import javax.inject.Provider;

/**
 * Wraps a provider so that it creates its object once and hands out the same instance afterwards.
 */
public final class SingleInstance {

    public static Dependency wrap(Provider provider) {
        Provider single = DoubleCheck.provider(provider);
        // Every get on the returned Dependency goes through this one DoubleCheck instance.
        return single::get;
    }
}
