/*
 * Lists the types the app's dependency graph can fill in; each inject call sets that object's
 * fields from the shared bindings, and DaggerAppComponent implements it.
 */
package com.ralvebex.jiandubao.di;

import com.ralvebex.jiandubao.MyApplication;
import com.ralvebex.jiandubao.base.BaseActivity;
import com.ralvebex.jiandubao.base.BaseFragment;
import com.ralvebex.jiandubao.base.BasePresenter;
import com.ralvebex.jiandubao.base.InjectableBase;
import com.ralvebex.jiandubao.http.interceptor.HeaderInterceptor;
import com.ralvebex.jiandubao.ui.adapter.ReplyAdapter;

public interface AppComponent {

    /**
     * MyApplication receives only the session and preferences, not the API.
     */
    void inject(MyApplication application);

    void inject(BaseActivity activity);

    void inject(BasePresenter presenter);

    void inject(BaseFragment fragment);

    void inject(InjectableBase mInjectableBase);

    void inject(HeaderInterceptor mInjectableBase);

    void inject(ReplyAdapter mInjectableBase);
}
