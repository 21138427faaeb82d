package app.route;

import app.peldelia.Cache;
import app.peldelia.Filter;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider for Filter. It fetches a Cache from cacheProvider on each get and passes it to
 * AppModule.filter.
 */
public final class FilterFactory implements Provider {
  public final AppModule module;

  public final Provider cacheProvider;

  public FilterFactory(AppModule module, Provider cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public Filter get() {
    return provideFilter(module, (Cache) cacheProvider.get());
  }

  public static FilterFactory create(AppModule module, Provider cacheProvider) {
    return new FilterFactory(module, cacheProvider);
  }

  public static Filter provideFilter(AppModule instance, Cache cache) {
    return (Filter) Preconditions.checkNotNull(instance.filter(cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
