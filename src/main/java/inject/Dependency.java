package inject;

import javax.inject.Provider;

/**
 * A provider held by AppComponent; get() hands out the object it provides.
 */
public interface Dependency<T> extends Provider<T> {
}
