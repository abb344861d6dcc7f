/*
 * Fills a BaseActivity's dataManager, api and prefs fields from three providers; the component
 * builds it through create and runs it when BaseActivity.onCreate calls inject.
 */
package com.ralvebex.jiandubao.base;

import com.ralvebex.jiandubao.common.PrefsStore;
import com.ralvebex.jiandubao.app.UserSession;
import com.ralvebex.jiandubao.http.MyApi;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<UserSession> dataManagerProvider;

  private final Provider<MyApi> apiProvider;

  private final Provider<PrefsStore> prefsProvider;

  public BaseActivity_MembersInjector(Provider<UserSession> dataManagerProvider,
      Provider<MyApi> apiProvider, Provider<PrefsStore> prefsProvider) {  
    this.dataManagerProvider = dataManagerProvider;
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {  
    // A null target fails fast with NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields take whatever each provider returns; with the component's cached providers every
    // activity shares the same three objects.
    instance.dataManager = dataManagerProvider.get();
    instance.api = apiProvider.get();
    instance.prefs = prefsProvider.get();
  }

  public static MembersInjector<BaseActivity> create(
      Provider<UserSession> dataManagerProvider,
      Provider<MyApi> apiProvider,
      Provider<PrefsStore> prefsProvider) {  
    return new BaseActivity_MembersInjector(dataManagerProvider, apiProvider, prefsProvider);
  }
}
