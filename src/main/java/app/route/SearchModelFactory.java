package app.route;

import app.peldelia.SearchModel;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider for SearchModel from AppModule.searchModel(). A null result is rejected instead of
 * being returned.
 */
public final class SearchModelFactory implements Provider {
  public final AppModule module;

  public SearchModelFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SearchModel get() {
    return provideSearchModel(module);
  }

  public static SearchModelFactory create(AppModule module) {
    return new SearchModelFactory(module);
  }

  public static SearchModel provideSearchModel(AppModule instance) {
    return (SearchModel) Preconditions.checkNotNull(instance.searchModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
