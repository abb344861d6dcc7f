package com.ralvebex.jiandubao;

import com.ralvebex.jiandubao.app.UserSession;
import com.ralvebex.jiandubao.common.PrefsStore;

/**
 * Fills MyApplication's userSession and prefs fields from providers. Each injection calls get()
 * again.
 */
public final class MyApplicationInjector implements c.b_2<MyApplication> {
    private final d.a.a_2<UserSession> userSessionProvider;
    private final d.a.a_2<PrefsStore> prefsProvider;

    public MyApplicationInjector(d.a.a_2<UserSession> _userSessionProvider, d.a.a_2<PrefsStore> _prefsProvider) {
        this.userSessionProvider = _userSessionProvider;
        this.prefsProvider = _prefsProvider;
    }

    public static c.b_2<MyApplication> create(d.a.a_2<UserSession> _userSessionProvider, d.a.a_2<PrefsStore> _prefsProvider) {
        return new MyApplicationInjector(_userSessionProvider, _prefsProvider);
    }

    @Override
    public void a(MyApplication instance) {
        // A null target is rejected before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.userSession = this.userSessionProvider.get();
            instance.prefs = this.prefsProvider.get();
        }
    }
}
