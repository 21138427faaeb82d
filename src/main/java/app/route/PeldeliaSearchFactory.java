/*
 * Wraps an AppModule so that each get() call invokes the module's peldeliaSearch() again; nothing
 * is cached in the factory.
 */
package app.route;

import com.peldelia.android.search.PeldeliaSearch;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider for PeldeliaSearch from AppModule.peldeliaSearch(). A null result is rejected instead of
 * being returned.
 */
public final class PeldeliaSearchFactory implements Provider {
  public final AppModule module;

  public PeldeliaSearchFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PeldeliaSearch get() {
    return providePeldeliaSearch(module);
  }

  public static PeldeliaSearchFactory create(AppModule module) {
    return new PeldeliaSearchFactory(module);
  }

  /**
   * Static so a value can be obtained from a module without building a factory; checkNotNull
   * throws NullPointerException carrying the given message.
   */
  public static PeldeliaSearch providePeldeliaSearch(AppModule instance) {
    return Preconditions.checkNotNull(instance.peldeliaSearch(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
