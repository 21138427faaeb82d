/*
 * Adapts AppModule.httpClient() to javax.inject.Provider. Each get goes through the static
 * provideHttpClient, which calls the module anew, so every request returns a fresh HttpClient and
 * a null is turned into a NullPointerException.
 */
package app.route;

import network.HttpClient;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider for HttpClient from AppModule.httpClient(). A null from the module is rejected with the
 * message below.
 */
public final class HttpClientFactory implements Provider {
  public final AppModule module;

  public HttpClientFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public HttpClient get() {
    return provideHttpClient(module);
  }

  public static HttpClientFactory create(AppModule module) {
    return new HttpClientFactory(module);
  }

  public static HttpClient provideHttpClient(AppModule instance) {
    return Preconditions.checkNotNull(instance.httpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
