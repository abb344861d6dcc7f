/*
 * Builds the app-wide objects from the application context: an ApiClient and a PrefsStore from the
 * context, MyApi from the client, and a UserSession from context, API and preferences.
 */
package com.ralvebex.jiandubao.di;

import android.content.Context;

import com.ralvebex.jiandubao.MyApplication;
import com.ralvebex.jiandubao.common.PrefsStore;
import com.ralvebex.jiandubao.app.UserSession;
import com.ralvebex.jiandubao.http.ApiClient;
import com.ralvebex.jiandubao.http.MyApi;

public class AppModule {

    MyApplication application;

    public AppModule(MyApplication application) {
        this.application = application;
    }

    /**
     * Every other binding derives from this one context.
     */
    Context provideContext() {
        return application.getApplicationContext();
    }

    UserSession provideDataManager(Context context, MyApi api, PrefsStore sharedPrefs) {
        return new UserSession(context, api, sharedPrefs);
    }

    /**
     * Hands out whatever the client's getApi returns.
     */
    MyApi provideApi(ApiClient retrofitBuilder) {
        return retrofitBuilder.getApi();
    }

    ApiClient provideRetrofitBuilder(Context context) {
        return new ApiClient(context);
    }

    PrefsStore provideSharedPrefs(Context context) {
        return new PrefsStore(context);
    }
}
