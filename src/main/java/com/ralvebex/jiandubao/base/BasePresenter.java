/*
 * Base for presenters whose constructor fills the session, API and preference fields from the app
 * component, so subclass constructors can use them right after super().
 */
package com.ralvebex.jiandubao.base;

import com.ralvebex.jiandubao.MyApplication;
import com.ralvebex.jiandubao.common.PrefsStore;
import com.ralvebex.jiandubao.app.UserSession;
import com.ralvebex.jiandubao.http.MyApi;

public class BasePresenter {

    public UserSession dataManager;

    protected MyApi api;

    protected PrefsStore prefs;

    public BasePresenter() {
        MyApplication.getAppComponent().inject(this);
    }

    public boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
