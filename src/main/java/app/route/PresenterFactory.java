package app.route;

import app.config.AppConfig;
import app.peldelia.ApiService;
import app.peldelia.Cache;
import app.peldelia.Controller;
import app.peldelia.Filter;
import app.peldelia.ProfileModel;
import app.peldelia.SearchModel;
import app.peldelia.SettingsModel;
import app.peldelia.Session;
import app.peldelia.Store;
import app.presenter.Presenter;
import app.presenter.PresenterView;

/**
 * Provider for Presenter that needs eleven dependencies. Their order is fixed by position:
 * Controller, AppConfig, Filter, Cache, PresenterView, Store, ProfileModel, SearchModel,
 * SettingsModel, Session, ApiService.
 */
public final class PresenterFactory implements gd.a_2 {
  public final AppModule module;

  public final gd.a_2 firstProvider;

  public final gd.a_2 secondProvider;

  public final gd.a_2 thirdProvider;

  public final gd.a_2 fourthProvider;

  public final gd.a_2 fifthProvider;

  public final gd.a_2 sixthProvider;

  public final gd.a_2 seventhProvider;

  public final gd.a_2 eighthProvider;

  public final gd.a_2 ninthProvider;

  public final gd.a_2 tenthProvider;

  public final gd.a_2 eleventhProvider;

  public PresenterFactory(AppModule module, gd.a_2 firstProvider,
      gd.a_2 secondProvider, gd.a_2 thirdProvider,
      gd.a_2 fourthProvider, gd.a_2 fifthProvider,
      gd.a_2 sixthProvider, gd.a_2 seventhProvider,
      gd.a_2 eighthProvider, gd.a_2 ninthProvider,
      gd.a_2 tenthProvider, gd.a_2 eleventhProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
    this.eighthProvider = eighthProvider;
    this.ninthProvider = ninthProvider;
    this.tenthProvider = tenthProvider;
    this.eleventhProvider = eleventhProvider;
  }

  @Override
  public Presenter get() {
    // Each provider is asked again on every get, and each result is cast to the type its slot
    // expects. Passing providers in the wrong order fails here with a ClassCastException, not when
    // the factory is built.
    return providePresenter(module, (Controller) firstProvider.get(), (AppConfig) secondProvider.get(), (Filter) thirdProvider.get(), (Cache) fourthProvider.get(), (PresenterView) fifthProvider.get(), (Store) sixthProvider.get(), (ProfileModel) seventhProvider.get(), (SearchModel) eighthProvider.get(), (SettingsModel) ninthProvider.get(), (Session) tenthProvider.get(), (ApiService) eleventhProvider.get());
  }

  public static PresenterFactory create(AppModule module, gd.a_2 firstProvider,
      gd.a_2 secondProvider, gd.a_2 thirdProvider,
      gd.a_2 fourthProvider, gd.a_2 fifthProvider,
      gd.a_2 sixthProvider, gd.a_2 seventhProvider,
      gd.a_2 eighthProvider, gd.a_2 ninthProvider,
      gd.a_2 tenthProvider, gd.a_2 eleventhProvider) {
    return new PresenterFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider, ninthProvider, tenthProvider, eleventhProvider);
  }

  public static Presenter providePresenter(AppModule instance, Controller controller,
      AppConfig config, Filter filter, Cache cache, PresenterView view, Store store,
      ProfileModel profileModel, SearchModel searchModel, SettingsModel settingsModel,
      Session session, ApiService service) {
    // A null presenter from the module is rejected with the message instead of being passed on.
    return (Presenter) cd.b_2.c(instance.presenter(controller, config, filter, cache, view, store, profileModel, searchModel, settingsModel, session, service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
