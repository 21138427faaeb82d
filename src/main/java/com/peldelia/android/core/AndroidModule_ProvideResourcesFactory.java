/*
 * Provider of Resources backed by AndroidModule; get delegates to the static provideResources,
 * which reads the resources of the module's stored context on each call and refuses null.
 */
package com.peldelia.android.core;

import android.content.res.Resources;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideResourcesFactory implements Provider<Resources> {
  private final AndroidModule module;

  public AndroidModule_ProvideResourcesFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public Resources get() {
    return provideResources(module);
  }

  public static AndroidModule_ProvideResourcesFactory create(AndroidModule module) {
    return new AndroidModule_ProvideResourcesFactory(module);
  }

  /**
   * A null from the module becomes a NullPointerException carrying the given message rather than a
   * null return.
   */
  public static Resources provideResources(AndroidModule instance) {
    return Preconditions.checkNotNull(instance.provideResources(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
