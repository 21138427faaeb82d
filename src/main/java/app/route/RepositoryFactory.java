package app.route;

import app.peldelia.ApiService;
import db.Repository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider for Repository. It asks serviceProvider for the ApiService on each get and passes it to
 * AppModule.repository.
 */
public final class RepositoryFactory implements Provider {
  public final AppModule module;

  public final Provider serviceProvider;

  public RepositoryFactory(AppModule module, Provider serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Repository get() {
    return provideRepository(module, (ApiService) serviceProvider.get());
  }

  public static RepositoryFactory create(AppModule module,
      Provider serviceProvider) {
    return new RepositoryFactory(module, serviceProvider);
  }

  public static Repository provideRepository(AppModule instance, ApiService service) {
    return (Repository) Preconditions.checkNotNull(instance.repository(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
