/*
 * Supplies MyApi by asking the module to take it from an ApiClient, which comes from its own
 * provider.
 */
package com.ralvebex.jiandubao.di;

import com.ralvebex.jiandubao.http.ApiClient;
import com.ralvebex.jiandubao.http.MyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class ApiFactory implements Factory<MyApi> {
  private final AppModule module;

  private final Provider<ApiClient> retrofitBuilderProvider;

  public ApiFactory(AppModule module, Provider<ApiClient> retrofitBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public MyApi get() {
    // Each get asks the client provider and the module again; a null from provideApi throws
    // NullPointerException with the message shown. DaggerAppComponent wraps this factory in
    // DoubleCheck, so the app sees one instance.
    return Preconditions.checkNotNull(module.provideApi(retrofitBuilderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyApi> create(AppModule module, Provider<ApiClient> retrofitBuilderProvider) {
    return new ApiFactory(module, retrofitBuilderProvider);
  }
}
