package app.route;

import app.peldelia.Cache;
import app.peldelia.Filter;

/**
 * Provider for Filter. It fetches a Cache from cacheProvider on each get and passes it to
 * AppModule.filter.
 */
public final class FilterFactory implements gd.a_2 {
  public final AppModule module;

  public final gd.a_2 cacheProvider;

  public FilterFactory(AppModule module, gd.a_2 cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public Filter get() {
    return provideFilter(module, (Cache) cacheProvider.get());
  }

  public static FilterFactory create(AppModule module, gd.a_2 cacheProvider) {
    return new FilterFactory(module, cacheProvider);
  }

  public static Filter provideFilter(AppModule instance, Cache cache) {
    return (Filter) cd.b_2.c(instance.filter(cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
