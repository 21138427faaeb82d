package app.route;

import app.peldelia.SearchModel;

/**
 * Provider for SearchModel from AppModule.searchModel(). A null result is rejected instead of
 * being returned.
 */
public final class SearchModelFactory implements gd.a_2 {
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
    return (SearchModel) cd.b_2.c(instance.searchModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
