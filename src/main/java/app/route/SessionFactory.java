package app.route;

import app.peldelia.Session;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider for Session from AppModule.session(). A null result is rejected instead of being
 * returned.
 */
public final class SessionFactory implements Provider {
  public final AppModule module;

  public SessionFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Session get() {
    return provideSession(module);
  }

  public static SessionFactory create(AppModule module) {
    return new SessionFactory(module);
  }

  public static Session provideSession(AppModule instance) {
    return (Session) Preconditions.checkNotNull(instance.session(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
