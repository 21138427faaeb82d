/*
 * Adapts AppModule.sessionTracker() to the raw Provider interface. get() hands the public module
 * field to the static provideSessionTracker, so each get() asks the module again and this class
 * holds no SessionTracker itself.
 */
package app.route;

import app.peldelia.SessionTracker;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider for SessionTracker from AppModule.sessionTracker(). A null result is rejected instead of
 * being returned.
 */
public final class SessionTrackerFactory implements Provider {
  public final AppModule module;

  public SessionTrackerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SessionTracker get() {
    return provideSessionTracker(module);
  }

  public static SessionTrackerFactory create(AppModule module) {
    return new SessionTrackerFactory(module);
  }

  public static SessionTracker provideSessionTracker(AppModule instance) {
    return Preconditions.checkNotNull(instance.sessionTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
