/*
 * Provider of SearchInitializer built from a CoreAndroidModule and a Context provider. Each get
 * call pulls a context from contextProvider and passes it to the module's
 * provideSearchInitializer, and the static helper then refuses a null result by throwing
 * NullPointerException. In the core component the context provider is the cached
 * application-context provider, and this factory is itself wrapped in DoubleCheck, so the
 * initializer is made once.
 */
package com.peldelia.android.core;

import android.content.Context;

import dagger.internal.Preconditions;

import com.peldelia.android.search.SearchInitializer;

import javax.inject.Provider;

public final class CoreAndroidModule_ProvideSearchInitializerFactory implements Provider<SearchInitializer> {
  private final CoreAndroidModule module;

  private final Provider<Context> contextProvider;

  public CoreAndroidModule_ProvideSearchInitializerFactory(CoreAndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchInitializer get() {
    return provideSearchInitializer(module, contextProvider.get());
  }

  public static CoreAndroidModule_ProvideSearchInitializerFactory create(CoreAndroidModule module,
      Provider<Context> contextProvider) {
    return new CoreAndroidModule_ProvideSearchInitializerFactory(module, contextProvider);
  }

  public static SearchInitializer provideSearchInitializer(CoreAndroidModule instance,
      Context context) {
    return Preconditions.checkNotNull(
        instance.provideSearchInitializer(context), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
