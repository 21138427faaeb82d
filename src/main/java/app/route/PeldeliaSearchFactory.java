package app.route;

import com.peldelia.android.search.PeldeliaSearch;

/**
 * Provider for PeldeliaSearch from AppModule.peldeliaSearch(). A null result is rejected instead of
 * being returned.
 */
public final class PeldeliaSearchFactory implements gd.a_2 {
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

  public static PeldeliaSearch providePeldeliaSearch(AppModule instance) {
    return (PeldeliaSearch) cd.b_2.c(instance.peldeliaSearch(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
