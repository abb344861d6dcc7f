/*
 * Supplies ApiClient by passing the context from its provider to the module, which constructs a
 * new client.
 */
package com.ralvebex.jiandubao.di;

import android.content.Context;

import com.ralvebex.jiandubao.http.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class RetrofitBuilderFactory implements Factory<ApiClient> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public RetrofitBuilderFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiClient get() {
    // Without the caching wrapper each get would build another client; a null from the module
    // throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.provideRetrofitBuilder(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiClient> create(AppModule module, Provider<Context> contextProvider) {
    return new RetrofitBuilderFactory(module, contextProvider);
  }
}
