/*
 * Dagger members injector for HeaderInterceptor. create wraps a UserSession provider, and
 * injectMembers writes the provider's value into the interceptor's package-private userSession
 * field.
 */
package com.ralvebex.jiandubao.http.interceptor;

import dagger.MembersInjector;
import com.ralvebex.jiandubao.app.UserSession;
import javax.inject.Provider;

public final class HeaderInterceptor_MembersInjector implements MembersInjector<HeaderInterceptor> {
  private final Provider<UserSession> userSessionProvider;

  public HeaderInterceptor_MembersInjector(Provider<UserSession> userSessionProvider) {
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<HeaderInterceptor> create(
      Provider<UserSession> userSessionProvider) {
    return new HeaderInterceptor_MembersInjector(userSessionProvider);
  }

  @Override
  public void injectMembers(HeaderInterceptor instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection, after a null instance has been rejected with
    // NullPointerException.
    instance.userSession = userSessionProvider.get();
  }
}
