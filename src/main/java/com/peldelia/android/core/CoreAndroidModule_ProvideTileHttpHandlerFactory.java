/*
 * Provider of PeldeliaMapHttpHandler with no other dependencies: get asks the CoreAndroidModule
 * for the handler on each call through provideTileHttpHandler, which throws NullPointerException
 * instead of returning null. The core component wraps it in DoubleCheck, so one handler is shared.
 */
package com.peldelia.android.core;

import dagger.internal.Preconditions;

import com.peldelia.android.graphics.PeldeliaMapHttpHandler;

import javax.inject.Provider;

public final class CoreAndroidModule_ProvideTileHttpHandlerFactory implements Provider<PeldeliaMapHttpHandler> {
  private final CoreAndroidModule module;

  public CoreAndroidModule_ProvideTileHttpHandlerFactory(CoreAndroidModule module) {
    this.module = module;
  }

  @Override
  public PeldeliaMapHttpHandler get() {
    return provideTileHttpHandler(module);
  }

  public static CoreAndroidModule_ProvideTileHttpHandlerFactory create(CoreAndroidModule module) {
    return new CoreAndroidModule_ProvideTileHttpHandlerFactory(module);
  }

  public static PeldeliaMapHttpHandler provideTileHttpHandler(CoreAndroidModule instance) {
    return Preconditions.checkNotNull(instance.provideTileHttpHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
