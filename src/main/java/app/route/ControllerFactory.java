package app.route;

import app.config.AppConfig;
import app.peldelia.Cache;
import app.peldelia.Controller;
import app.peldelia.SearchModel;
import app.peldelia.Session;

/**
 * Provider for Controller. Its providers are taken by position: SearchModel, Cache, AppConfig,
 * Session.
 */
public final class ControllerFactory implements gd.a_2 {
  public final AppModule module;

  public final gd.a_2 firstProvider;

  public final gd.a_2 secondProvider;

  public final gd.a_2 thirdProvider;

  public final gd.a_2 fourthProvider;

  public ControllerFactory(AppModule module, gd.a_2 firstProvider,
      gd.a_2 secondProvider, gd.a_2 thirdProvider,
      gd.a_2 fourthProvider) {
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

  public static ControllerFactory create(AppModule module, gd.a_2 firstProvider,
      gd.a_2 secondProvider, gd.a_2 thirdProvider,
      gd.a_2 fourthProvider) {
    return new ControllerFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static Controller provideController(AppModule instance, SearchModel searchModel,
      Cache cache, AppConfig config, Session session) {
    return (Controller) cd.b_2.c(instance.controller(searchModel, cache, config, session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
