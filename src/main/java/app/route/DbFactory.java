package app.route;

import db.Database;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider for Database from AppModule.database(). A null result is rejected instead of being
 * returned.
 */
public final class DbFactory implements Provider {
  public final AppModule module;

  public DbFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Database get() {
    return provideDb(module);
  }

  public static DbFactory create(AppModule module) {
    return new DbFactory(module);
  }

  public static Database provideDb(AppModule instance) {
    return (Database) Preconditions.checkNotNull(instance.database(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
