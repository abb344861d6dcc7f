/*
 * Assigns a BasePresenter's dataManager, api and prefs from three providers; it runs inside the
 * BasePresenter constructor, before any subclass constructor body.
 */
package com.ralvebex.jiandubao.base;

import com.ralvebex.jiandubao.common.PrefsStore;
import com.ralvebex.jiandubao.app.UserSession;
import com.ralvebex.jiandubao.http.MyApi;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class BasePresenter_MembersInjector implements MembersInjector<BasePresenter> {
  private final Provider<UserSession> dataManagerProvider;

  private final Provider<MyApi> apiProvider;

  private final Provider<PrefsStore> prefsProvider;

  public BasePresenter_MembersInjector(Provider<UserSession> dataManagerProvider,
      Provider<MyApi> apiProvider, Provider<PrefsStore> prefsProvider) {  
    this.dataManagerProvider = dataManagerProvider;
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(BasePresenter instance) {  
    // A null presenter throws NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in the order session, API, preferences; the session provider may build the
    // API and preferences on its first get.
    instance.dataManager = dataManagerProvider.get();
    instance.api = apiProvider.get();
    instance.prefs = prefsProvider.get();
  }

  public static MembersInjector<BasePresenter> create(
      Provider<UserSession> dataManagerProvider,
      Provider<MyApi> apiProvider,
      Provider<PrefsStore> prefsProvider) {  
    return new BasePresenter_MembersInjector(dataManagerProvider, apiProvider, prefsProvider);
  }
}
