/*
 * Provider of Resources backed by a CoreAndroidModule; each get call goes through the static
 * provideResources, which asks the module for its resources and throws NullPointerException with a
 * fixed message if the module returns null.
 */
package com.peldelia.android.core;

import android.content.res.Resources;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreAndroidModule_ProvideResourcesFactory implements Provider<Resources> {
  private final CoreAndroidModule module;

  public CoreAndroidModule_ProvideResourcesFactory(CoreAndroidModule module) {
    this.module = module;
  }

  @Override
  public Resources get() {
    return provideResources(module);
  }

  public static CoreAndroidModule_ProvideResourcesFactory create(CoreAndroidModule module) {
    return new CoreAndroidModule_ProvideResourcesFactory(module);
  }

  public static Resources provideResources(CoreAndroidModule instance) {
    return Preconditions.checkNotNull(instance.provideResources(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
