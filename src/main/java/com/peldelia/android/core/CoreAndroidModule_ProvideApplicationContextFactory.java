/*
 * Provider of the application Context backed by a CoreAndroidModule; get calls the module on each
 * request through the static helper, which turns a null result into a NullPointerException with a
 * fixed message.
 */
package com.peldelia.android.core;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreAndroidModule_ProvideApplicationContextFactory implements Provider<Context> {
  private final CoreAndroidModule module;

  public CoreAndroidModule_ProvideApplicationContextFactory(CoreAndroidModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideApplicationContext(module);
  }

  /**
   * The component uses create to obtain this provider; it only wraps the module and does not call
   * it yet.
   */
  public static CoreAndroidModule_ProvideApplicationContextFactory create(CoreAndroidModule module) {
    return new CoreAndroidModule_ProvideApplicationContextFactory(module);
  }

  public static Context provideApplicationContext(CoreAndroidModule instance) {
    return Preconditions.checkNotNull(instance.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
