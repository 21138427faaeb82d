/*
 * Builds a ViewStateManager from two inputs: the held AppModule and whatever cacheProvider yields.
 * Each get() first pulls from cacheProvider and then calls the module, in that order.
 */
package app.route;

import app.peldelia.AppSettings;
import app.peldelia.ViewStateManager;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider for ViewStateManager. It fetches the AppSettings from cacheProvider on each get and
 * passes them to AppModule.viewStateManager.
 */
public final class ViewStateManagerFactory implements Provider {
  public final AppModule module;

  /**
   * A raw Provider read afresh on every get(), so each ViewStateManager is built from the settings
   * it returns at that moment.
   */
  public final Provider cacheProvider;

  public ViewStateManagerFactory(AppModule module, Provider cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ViewStateManager get() {
    // The cast expects cacheProvider to yield AppSettings; any other type throws
    // ClassCastException before the module is called.
    return provideViewStateManager(module, (AppSettings) cacheProvider.get());
  }

  public static ViewStateManagerFactory create(AppModule module, Provider cacheProvider) {
    return new ViewStateManagerFactory(module, cacheProvider);
  }

  public static ViewStateManager provideViewStateManager(AppModule instance, AppSettings settings) {
    return Preconditions.checkNotNull(instance.viewStateManager(settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
