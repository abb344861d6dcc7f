/*
 * Assigns the injected UserSession to a ReplyAdapter, taking it from a provider that is passed in
 * once and held for later calls.
 */
package com.ralvebex.jiandubao.ui.adapter;

import com.ralvebex.jiandubao.app.UserSession;

import javax.inject.Provider;

public final class ReplyAdapterMembersInjector implements dagger.MembersInjector<ReplyAdapter> {
  private final Provider<UserSession> provider;


  public ReplyAdapterMembersInjector(Provider<UserSession> provider) {
    this.provider = provider;
  }

  public static dagger.MembersInjector<ReplyAdapter> create(Provider<UserSession> provider) {
    return new ReplyAdapterMembersInjector(provider);
  }

  @Override
  public void injectMembers(ReplyAdapter instance) {
    if (instance == null) {
      // A null target is rejected before the provider is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection, so whether instances share one session depends
    // on the provider.
    instance.session = provider.get();
  }

}
