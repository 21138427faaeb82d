package app.route;

import app.peldelia.Session;

/**
 * Provider for Session from AppModule.session(). A null result is rejected instead of being
 * returned.
 */
public final class SessionFactory implements gd.a_2 {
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
    return (Session) cd.b_2.c(instance.session(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
