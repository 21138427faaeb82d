/*
 * Builds the core object graph. The builder collects a required CoreAndroidModule and an optional
 * GraphicsModule, and initialize wraps every factory of both modules in a DoubleCheck provider,
 * which runs its factory on the first get and returns that same result afterwards. Injection then
 * draws from those cached providers: PeldeliaSearch receives the shared SearchInitializer, and
 * MapView receives a MapInitializer assembled from the shared context, tile HTTP handler, data
 * managers, scene update manager, marker manager and YAML generator. As a result, every injected
 * object shares those dependency instances.
 */
package com.peldelia.android.core;

import android.content.Context;

import dagger.internal.Preconditions;

import com.peldelia.android.graphics.GraphicsModule;
import com.peldelia.android.graphics.GraphicsModule_ProvidesBitmapMarkerFactoryFactory;
import com.peldelia.android.graphics.GraphicsModule_ProvidesBitmapMarkerManagerFactory;
import com.peldelia.android.graphics.GraphicsModule_ProvidesImportYamlGeneratorFactory;
import com.peldelia.android.graphics.GraphicsModule_ProvidesPersistDataManagersFactory;
import com.peldelia.android.graphics.GraphicsModule_ProvidesSceneUpdateManagerFactory;
import com.peldelia.android.graphics.GraphicsModule_ProvidesStyleStringGeneratorFactory;
import com.peldelia.android.graphics.MapInitializer;
import com.peldelia.android.graphics.MapInitializer_Factory;
import com.peldelia.android.graphics.MapView;
import com.peldelia.android.graphics.MapView_MembersInjector;
import com.peldelia.android.graphics.PeldeliaMapHttpHandler;
import com.peldelia.android.graphics.PersistDataManagers;
import com.peldelia.android.graphics.model.BitmapMarkerManager;
import com.peldelia.android.search.PeldeliaSearch;
import com.peldelia.android.search.PeldeliaSearch_MembersInjector;
import com.peldelia.android.search.SearchInitializer;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerCoreDependencyInjector_CoreLibraryComponent implements CoreDependencyInjector.CoreLibraryComponent {
  private Provider<Context> provideApplicationContextProvider;

  private Provider<PeldeliaMapHttpHandler> provideTileHttpHandlerProvider;

  private Provider<PersistDataManagers> providesPersistDataManagersProvider;

  /**
   * This field and the other raw Provider fields carry no element type, so their get returns
   * Object when passed on.
   */
  private Provider providesSceneUpdateManagerProvider;

  private Provider providesBitmapMarkerFactoryProvider;

  private Provider providesStyleStringGeneratorProvider;

  private Provider<BitmapMarkerManager> providesBitmapMarkerManagerProvider;

  private Provider providesImportYamlGeneratorProvider;

  private Provider<SearchInitializer> provideSearchInitializerProvider;

  private DaggerCoreDependencyInjector_CoreLibraryComponent(CoreAndroidModule coreAndroidModule,
      GraphicsModule graphicsModule) {
    initialize(coreAndroidModule, graphicsModule);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * This method does not cache: each call creates a new MapInitializer, though every argument
   * comes from a cached provider and is therefore the same object across calls.
   */
  private MapInitializer getMapInitializer() {
    return MapInitializer_Factory.newInstance(provideApplicationContextProvider.get(), provideTileHttpHandlerProvider.get(), providesPersistDataManagersProvider.get(), providesSceneUpdateManagerProvider.get(), providesBitmapMarkerManagerProvider.get(), providesImportYamlGeneratorProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CoreAndroidModule coreAndroidModule, final GraphicsModule graphicsModule) {
    // Order matters: a provider must be assigned before it is passed into another factory, as the
    // application context is below when it feeds the search initializer.
    this.provideApplicationContextProvider = DoubleCheck.provider(CoreAndroidModule_ProvideApplicationContextFactory.create(coreAndroidModule));
    this.provideTileHttpHandlerProvider = DoubleCheck.provider(CoreAndroidModule_ProvideTileHttpHandlerFactory.create(coreAndroidModule));
    this.providesPersistDataManagersProvider = DoubleCheck.provider(GraphicsModule_ProvidesPersistDataManagersFactory.create(graphicsModule));
    this.providesSceneUpdateManagerProvider = DoubleCheck.provider(GraphicsModule_ProvidesSceneUpdateManagerFactory.create(graphicsModule));
    this.providesBitmapMarkerFactoryProvider = DoubleCheck.provider(GraphicsModule_ProvidesBitmapMarkerFactoryFactory.create(graphicsModule));
    this.providesStyleStringGeneratorProvider = DoubleCheck.provider(GraphicsModule_ProvidesStyleStringGeneratorFactory.create(graphicsModule));
    // Assigned after the marker factory and style string generator providers, because create
    // captures those fields; assigning them later would pass null into create.
    this.providesBitmapMarkerManagerProvider = DoubleCheck.provider(GraphicsModule_ProvidesBitmapMarkerManagerFactory.create(graphicsModule, providesBitmapMarkerFactoryProvider, providesStyleStringGeneratorProvider));
    this.providesImportYamlGeneratorProvider = DoubleCheck.provider(GraphicsModule_ProvidesImportYamlGeneratorFactory.create(graphicsModule));
    this.provideSearchInitializerProvider = DoubleCheck.provider(CoreAndroidModule_ProvideSearchInitializerFactory.create(coreAndroidModule, provideApplicationContextProvider));
  }

  @Override
  public void inject(MapInitializer mapInitializer) {
  }

  @Override
  public void inject(PeldeliaSearch peldeliaSearch) {
    injectPeldeliaSearch(peldeliaSearch);
  }

  @Override
  public void inject(MapView mapView) {
    injectMapView(mapView);
  }

  private PeldeliaSearch injectPeldeliaSearch(PeldeliaSearch instance) {
    // Every PeldeliaSearch injected by this component gets the same SearchInitializer instance.
    PeldeliaSearch_MembersInjector.injectSearchInitializer(instance, provideSearchInitializerProvider.get());
    return instance;
  }

  private MapView injectMapView(MapView instance) {
    // Every MapView injection calls getMapInitializer, so two MapViews get separate MapInitializer
    // objects that share their dependencies.
    MapView_MembersInjector.injectMapInitializer(instance, getMapInitializer());
    return instance;
  }

  public static final class Builder {
    private CoreAndroidModule coreAndroidModule;

    private GraphicsModule graphicsModule;

    private Builder() {
    }

    public CoreDependencyInjector.CoreLibraryComponent build() {
      // CoreAndroidModule is the only required module; building without calling coreAndroidModule
      // fails with an IllegalStateException naming the class.
      if (coreAndroidModule == null) {
        throw new IllegalStateException(CoreAndroidModule.class.getCanonicalName() + " must be set");
      }
      // GraphicsModule is optional: when none was supplied, a new default instance is created
      // here.
      if (graphicsModule == null) {
        this.graphicsModule = new GraphicsModule();
      }
      return new DaggerCoreDependencyInjector_CoreLibraryComponent(coreAndroidModule, graphicsModule);
    }

    public Builder coreAndroidModule(CoreAndroidModule coreAndroidModule) {
      // Passing null throws NullPointerException right away rather than at build time.
      this.coreAndroidModule = Preconditions.checkNotNull(coreAndroidModule);
      return this;
    }

    /**
     * Lets a caller supply its own GraphicsModule in place of the default that build would create.
     */
    public Builder graphicsModule(GraphicsModule graphicsModule) {
      this.graphicsModule = Preconditions.checkNotNull(graphicsModule);
      return this;
    }
  }
}
