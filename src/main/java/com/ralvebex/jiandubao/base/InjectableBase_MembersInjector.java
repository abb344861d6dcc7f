/*
 * Gives an InjectableBase its dataManager, api and prefs from three providers; the InjectableBase
 * constructor triggers it through the app component.
 */
package com.ralvebex.jiandubao.base;

import com.ralvebex.jiandubao.common.PrefsStore;
import com.ralvebex.jiandubao.app.UserSession;
import com.ralvebex.jiandubao.http.MyApi;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class InjectableBase_MembersInjector implements MembersInjector<InjectableBase> {
  private final Provider<UserSession> dataManagerProvider;

  private final Provider<MyApi> apiProvider;

  private final Provider<PrefsStore> prefsProvider;

  public InjectableBase_MembersInjector(Provider<UserSession> dataManagerProvider,
      Provider<MyApi> apiProvider, Provider<PrefsStore> prefsProvider) {  
    this.dataManagerProvider = dataManagerProvider;
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(InjectableBase instance) {  
    // Null input throws NullPointerException before any field changes.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get returns the component's shared instance, so all InjectableBase objects reference
    // the same session, API and preferences.
    instance.dataManager = dataManagerProvider.get();
    instance.api = apiProvider.get();
    instance.prefs = prefsProvider.get();
  }

  /**
   * Static factory the component uses to build this injector once.
   */
  public static MembersInjector<InjectableBase> create(
      Provider<UserSession> dataManagerProvider,
      Provider<MyApi> apiProvider,
      Provider<PrefsStore> prefsProvider) {  
    return new InjectableBase_MembersInjector(dataManagerProvider, apiProvider, prefsProvider);
  }
}
