/*
 * Supplies PrefsStore by passing the provided context to the module, which constructs a new store
 * on every get.
 */
package com.ralvebex.jiandubao.di;

import android.content.Context;

import com.ralvebex.jiandubao.common.PrefsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class SharedPrefsFactory implements Factory<PrefsStore> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public SharedPrefsFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PrefsStore get() {
    // DaggerAppComponent wraps this factory in DoubleCheck, so the app sees one store; a null from
    // the module throws NullPointerException.
    return Preconditions.checkNotNull(module.provideSharedPrefs(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrefsStore> create(AppModule module, Provider<Context> contextProvider) {
    return new SharedPrefsFactory(module, contextProvider);
  }
}
