/*
 * Builds the Retrofit client behind MyApi and supplies two RxJava helpers for calls made through
 * it. The constructor reads the base URL stored under net_host, falling back to a default host. It
 * then builds an OkHttp client with 5 s connect and 15 s read timeouts plus header and logging
 * interceptors, and has Retrofit generate MyApi with Gson conversion and Observable return types.
 * ResultMapper unwraps an HttpResult into its data or throws ApiException. SchedulersTransformer
 * runs work on the io scheduler and delivers results on the Android main thread.
 */
package com.ralvebex.jiandubao.http;

import android.content.Context;

import com.ralvebex.jiandubao.common.PrefsStore;
import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;
import com.ralvebex.jiandubao.http.entity.HttpResult;
import com.ralvebex.jiandubao.http.interceptor.HeaderInterceptor;
import com.ralvebex.jiandubao.http.interceptor.LoggingInterceptor;

import rx.functions.Func1;
import rx.Observable;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private Retrofit retrofit;
    private OkHttpClient okHttpClient;
    private MyApi api;
    private PrefsStore preferences;

    public ApiClient(Context context) {
        if (preferences == null) {
            preferences = new PrefsStore(context);
        }

        // The host is read once per ApiClient, so a changed net_host only affects clients built
        // later; Retrofit rejects a base URL whose path does not end in a slash.
        String host = preferences.getString("net_host", "http://monitor-api.example");

        // OkHttp runs application interceptors in the order added, so LoggingInterceptor sees the
        // request after HeaderInterceptor has run.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new LoggingInterceptor())
                .build();

        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(host)
                .build();

        api = retrofit.create(MyApi.class);
    }

    public MyApi getApi() {
        return api;
    }

    public static class ResultMapper<T> implements Func1<HttpResult<T>, T> {
        @Override
        public T call(HttpResult<T> httpResult) {
            // A failed envelope becomes an exception, which sends the Observable to onError
            // instead of emitting data.
            if (!httpResult.isSuccess()) {
                // 1003 / 1004：登录已失效，通知界面处理
                if (httpResult.getCode() == 1003 || httpResult.getCode() == 1004) {
                    // Codes 1003 and 1004 also post TOKEN_INVALID and overwrite the message, so
                    // ErrorMessageMapper shows 登录失效 for them.
                    AppEvent tokenEvent = new AppEvent(EventType.TOKEN_INVALID);
                    EventBus.getDefault().post(tokenEvent);
                    httpResult.setMsg("登录失效");
                }
                throw new ApiException(httpResult);
            }
            return httpResult.getData();
        }
    }

    public static class SchedulersTransformer<T> implements Observable.Transformer<T,T> {
        @Override
        public Observable<T> call(Observable<T> observable) {
            // unsubscribeOn io keeps cancelling the underlying call off the main thread.
            return observable.subscribeOn(rx.schedulers.Schedulers.io())
                    .unsubscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
    }

}
