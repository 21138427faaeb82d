/*
 * Provider that calls RouteModule.newSavedSearch on each get(), so every call yields a new
 * SavedSearch. A null result is rejected with a NullPointerException through Dagger's
 * Preconditions.checkNotNull.
 */
package app.route;

import com.peldelia.pelias.SavedSearch;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SavedSearchFactory implements Provider<SavedSearch> {
  private final RouteModule module;

  public SavedSearchFactory(RouteModule module) {
    this.module = module;
  }

  @Override
  public SavedSearch get() {
    return provideSavedSearch(module);
  }

  public static SavedSearchFactory create(RouteModule module) {
    return new SavedSearchFactory(module);
  }

  public static SavedSearch provideSavedSearch(RouteModule instance) {
    return Preconditions.checkNotNull(instance.newSavedSearch(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
