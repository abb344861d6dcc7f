/*
 * Plain base object whose constructor pulls the session, API and preferences from the app
 * component, so subclasses get them without injecting themselves.
 */
package com.ralvebex.jiandubao.base;

import com.ralvebex.jiandubao.MyApplication;
import com.ralvebex.jiandubao.common.PrefsStore;
import com.ralvebex.jiandubao.app.UserSession;
import com.ralvebex.jiandubao.http.MyApi;

/**
 * 继承这个类后可以进行注解注入
 */
public class InjectableBase {

    protected UserSession dataManager;

    protected MyApi api;

    protected PrefsStore prefs;

    public InjectableBase() {
        MyApplication.getAppComponent().inject(this);
    }
}
