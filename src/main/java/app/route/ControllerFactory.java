package app.route;

import app.config.AppConfig;
import app.peldelia.Cache;
import app.peldelia.Controller;
import app.peldelia.SearchModel;
import app.peldelia.Session;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider for Controller. Its providers are taken by position: SearchModel, Cache, AppConfig,
 * Session.
 */
public final class ControllerFactory implements Provider {
  public final AppModule module;

  public final Provider firstProvider;

  public final Provider secondProvider;

  public final Provider thirdProvider;

  public final Provider fourthProvider;

  public ControllerFactory(AppModule module, Provider firstProvider,
      Provider secondProvider, Provider thirdProvider,
      Provider fourthProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  @Override
  public Controller get() {
    // Dependencies are fetched fresh on each get, and each is cast to its slot's type. A provider
    // placed in the wrong slot fails with a ClassCastException only at this point.
    return provideController(module, (SearchModel) firstProvider.get(), (Cache) secondProvider.get(), (AppConfig) thirdProvider.get(), (Session) fourthProvider.get());
  }

  public static ControllerFactory create(AppModule module, Provider firstProvider,
      Provider secondProvider, Provider thirdProvider,
      Provider fourthProvider) {
    return new ControllerFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static Controller provideController(AppModule instance, SearchModel searchModel,
      Cache cache, AppConfig config, Session session) {
    return (Controller) Preconditions.checkNotNull(instance.controller(searchModel, cache, config, session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
