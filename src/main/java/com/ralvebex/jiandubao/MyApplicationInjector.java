/*
 * A Dagger members injector for MyApplication. It holds one provider each for UserSession and
 * PrefsStore. On injectMembers it asks each provider for a value and assigns the results to the
 * application's package-private userSession and prefs fields.
 */
package com.ralvebex.jiandubao;

import com.ralvebex.jiandubao.app.UserSession;
import com.ralvebex.jiandubao.common.PrefsStore;

public final class MyApplicationInjector implements dagger.MembersInjector<MyApplication> {
    private final javax.inject.Provider<UserSession> userSessionProvider;
    private final javax.inject.Provider<PrefsStore> prefsProvider;

    public MyApplicationInjector(javax.inject.Provider<UserSession> _userSessionProvider, javax.inject.Provider<PrefsStore> _prefsProvider) {
        this.userSessionProvider = _userSessionProvider;
        this.prefsProvider = _prefsProvider;
    }

    public static dagger.MembersInjector<MyApplication> create(javax.inject.Provider<UserSession> _userSessionProvider, javax.inject.Provider<PrefsStore> _prefsProvider) {
        return new MyApplicationInjector(_userSessionProvider, _prefsProvider);
    }

    @Override
    public void injectMembers(MyApplication instance) {
        if (instance == null) {
            // A null target fails at once with a NullPointerException, before either provider is
            // asked.
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // userSession is fetched before prefs. Whether get returns a shared or a new object
            // depends on the provider passed in.
            instance.userSession = this.userSessionProvider.get();
            instance.prefs = this.prefsProvider.get();
        }
    }
}
