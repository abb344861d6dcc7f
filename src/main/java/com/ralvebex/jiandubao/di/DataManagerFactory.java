/*
 * Supplies UserSession by handing the module a context, the API and the preference store, each
 * taken from its own provider at the moment get is called.
 */
package com.ralvebex.jiandubao.di;

import android.content.Context;

import com.ralvebex.jiandubao.common.PrefsStore;
import com.ralvebex.jiandubao.app.UserSession;
import com.ralvebex.jiandubao.http.MyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class DataManagerFactory implements Factory<UserSession> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MyApi> apiProvider;

  private final Provider<PrefsStore> sharedPrefsProvider;

  public DataManagerFactory(AppModule module, Provider<Context> contextProvider,
      Provider<MyApi> apiProvider, Provider<PrefsStore> sharedPrefsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public UserSession get() {
    // All three dependencies are fetched before provideDataManager runs; in DaggerAppComponent
    // they are cached providers, so repeated gets reuse them while this factory itself builds a
    // new session each call. A null session throws NullPointerException.
    return Preconditions.checkNotNull(module.provideDataManager(contextProvider.get(), apiProvider.get(), sharedPrefsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserSession> create(AppModule module, Provider<Context> contextProvider,
      Provider<MyApi> apiProvider, Provider<PrefsStore> sharedPrefsProvider) {
    return new DataManagerFactory(module, contextProvider, apiProvider, sharedPrefsProvider);
  }
}
