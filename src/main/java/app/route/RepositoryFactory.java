package app.route;

import app.peldelia.ApiService;
import db.Repository;

/**
 * Provider for Repository. It asks serviceProvider for the ApiService on each get and passes it to
 * AppModule.repository.
 */
public final class RepositoryFactory implements gd.a_2 {
  public final AppModule module;

  public final gd.a_2 serviceProvider;

  public RepositoryFactory(AppModule module, gd.a_2 serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Repository get() {
    return provideRepository(module, (ApiService) serviceProvider.get());
  }

  public static RepositoryFactory create(AppModule module,
      gd.a_2 serviceProvider) {
    return new RepositoryFactory(module, serviceProvider);
  }

  public static Repository provideRepository(AppModule instance, ApiService service) {
    return (Repository) cd.b_2.c(instance.repository(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
