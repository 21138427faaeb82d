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
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider for Presenter that needs eleven dependencies. Their order is fixed by position:
 * Controller, AppConfig, Filter, Cache, PresenterView, Store, ProfileModel, SearchModel,
 * SettingsModel, Session, ApiService.
 */
public final class PresenterFactory implements Provider {
  public final AppModule module;

  public final Provider firstProvider;

  public final Provider secondProvider;

  public final Provider thirdProvider;

  public final Provider fourthProvider;

  public final Provider fifthProvider;

  public final Provider sixthProvider;

  public final Provider seventhProvider;

  public final Provider eighthProvider;

  public final Provider ninthProvider;

  public final Provider tenthProvider;

  public final Provider eleventhProvider;

  public PresenterFactory(AppModule module, Provider firstProvider,
      Provider secondProvider, Provider thirdProvider,
      Provider fourthProvider, Provider fifthProvider,
      Provider sixthProvider, Provider seventhProvider,
      Provider eighthProvider, Provider ninthProvider,
      Provider tenthProvider, Provider eleventhProvider) {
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

  public static PresenterFactory create(AppModule module, Provider firstProvider,
      Provider secondProvider, Provider thirdProvider,
      Provider fourthProvider, Provider fifthProvider,
      Provider sixthProvider, Provider seventhProvider,
      Provider eighthProvider, Provider ninthProvider,
      Provider tenthProvider, Provider eleventhProvider) {
    return new PresenterFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider, ninthProvider, tenthProvider, eleventhProvider);
  }

  public static Presenter providePresenter(AppModule instance, Controller controller,
      AppConfig config, Filter filter, Cache cache, PresenterView view, Store store,
      ProfileModel profileModel, SearchModel searchModel, SettingsModel settingsModel,
      Session session, ApiService service) {
    // A null presenter from the module is rejected with the message instead of being passed on.
    return (Presenter) Preconditions.checkNotNull(instance.presenter(controller, config, filter, cache, view, store, profileModel, searchModel, settingsModel, session, service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
