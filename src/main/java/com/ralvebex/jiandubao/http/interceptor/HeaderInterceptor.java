/*
 * OkHttp interceptor that copies each request and sets content-type, platform, authorization,
 * member and company headers from the injected UserSession before passing it down the chain.
 * header() replaces any earlier value with the same name.
 */
package com.ralvebex.jiandubao.http.interceptor;

import android.text.TextUtils;

import com.ralvebex.jiandubao.MyApplication;
import com.ralvebex.jiandubao.app.UserSession;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    UserSession userSession;

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The session is injected lazily on the first request through the application component.
        if (userSession == null) {
            MyApplication.getAppComponent().inject(this);
        }
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        builder.header("Content-Type", "application/json;charset=utf-8");
        builder.header("platform", "android");
        if (!TextUtils.isEmpty(userSession.getAccessToken())) {
            builder.header("authorization", "bearer " + userSession.getAccessToken());
            // MEMBERID needs both a token and a positive id. For example, a token with id 0 sends
            // authorization but no MEMBERID.
            if (userSession.getPrimaryMemberId() > 0) {
                builder.header("MEMBERID", String.valueOf(userSession.getPrimaryMemberId()));
            }
        }
        builder.header("COMPANYID", String.valueOf(userSession.getCompanyId()));
        return chain.proceed(builder.build());
    }
}
