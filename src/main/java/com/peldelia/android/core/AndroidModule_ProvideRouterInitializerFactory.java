/*
 * Provider of RouterInitializer that joins an AndroidModule with a separate Context provider. Each
 * get call first pulls a Context from that provider and then hands it to the module, which
 * constructs a new RouterInitializer every time unless this provider is wrapped in a cache.
 */
package com.peldelia.android.core;

import android.content.Context;

import dagger.internal.Preconditions;

import com.peldelia.android.routing.RouterInitializer;

import javax.inject.Provider;

public final class AndroidModule_ProvideRouterInitializerFactory implements Provider<RouterInitializer> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideRouterInitializerFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RouterInitializer get() {
    // The context comes from contextProvider, not from the module's own field, so the initializer
    // receives whatever that provider yields.
    return provideRouterInitializer(module, contextProvider.get());
  }

  public static AndroidModule_ProvideRouterInitializerFactory create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideRouterInitializerFactory(module, contextProvider);
  }

  /**
   * A null initializer throws NullPointerException, as in the other factories.
   */
  public static RouterInitializer provideRouterInitializer(AndroidModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideRouterInitializer(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
