/*
 * Builds the router object graph from an AndroidModule: initialize wraps the application-context
 * factory and the router-initializer factory in DoubleCheck caching and feeds the former into the
 * latter. Injecting a PeldeliaRouter then hands it the one cached RouterInitializer, which is
 * built from the cached application context on first use. The builder requires an AndroidModule
 * and accepts a CommonModule only to null-check it.
 */
package com.peldelia.android.core;

import android.content.Context;

import dagger.internal.Preconditions;

import com.peldelia.android.routing.PeldeliaRouter;
import com.peldelia.android.routing.PeldeliaRouter_MembersInjector;
import com.peldelia.android.routing.RouterInitializer;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerDependencyInjector_LibraryComponent implements DependencyInjector.LibraryComponent {
  private Provider<Context> provideApplicationContextProvider;

  private Provider<RouterInitializer> provideRouterInitializerProvider;

  private DaggerDependencyInjector_LibraryComponent(AndroidModule androidModule) {
    initialize(androidModule);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AndroidModule androidModule) {
    this.provideApplicationContextProvider = DoubleCheck.provider(AndroidModule_ProvideApplicationContextFactory.create(androidModule));
    // Must follow the context provider assignment, since create captures
    // provideApplicationContextProvider; reversing the two lines would give the factory a null
    // provider that fails on the first get.
    this.provideRouterInitializerProvider = DoubleCheck.provider(AndroidModule_ProvideRouterInitializerFactory.create(androidModule, provideApplicationContextProvider));
  }

  @Override
  public void inject(PeldeliaRouter peldeliaRouter) {
    injectPeldeliaRouter(peldeliaRouter);
  }

  private PeldeliaRouter injectPeldeliaRouter(PeldeliaRouter instance) {
    // Every PeldeliaRouter injected by this component receives the same RouterInitializer.
    PeldeliaRouter_MembersInjector.injectRouterInitializer(instance, provideRouterInitializerProvider.get());
    return instance;
  }

  public static final class Builder {
    private AndroidModule androidModule;

    private Builder() {
    }

    public DependencyInjector.LibraryComponent build() {
      // AndroidModule is required; calling build without it throws an IllegalStateException naming
      // the module class.
      if (androidModule == null) {
        throw new IllegalStateException(AndroidModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerDependencyInjector_LibraryComponent(androidModule);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder commonModule(CommonModule commonModule) {
      // The argument is checked and then dropped; nothing is stored.
      Preconditions.checkNotNull(commonModule);
      return this;
    }

    public Builder androidModule(AndroidModule androidModule) {
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }
  }
}
