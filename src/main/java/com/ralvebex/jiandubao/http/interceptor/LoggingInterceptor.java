/*
 * Logs the request body through KLog, then forwards the request. It reads the whole response body
 * into a string and rebuilds the response around a fresh body with the same media type. Any
 * exception from the chain or from reading the body is logged and rethrown.
 */
package com.ralvebex.jiandubao.http.interceptor;

import com.socks.library.KLog;
import okio.Buffer;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 先进行请求前的操作，然后通过 获取 Response
 * 最终返回自己操作后的 response
 */
public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        String url = request.url().toString();
        long start = System.nanoTime();
        String content = "";
        // The request body is written into a separate buffer for logging. Bodies of 100000
        // characters or more are not passed to KLog.d.
        if (request.body() != null) {
            Buffer bfr = new Buffer();
            request.body().writeTo(bfr);
            content = bfr.readUtf8();
        }
        if (content.length() < 100000) {
            KLog.d(content);
        }
        Response response;
        try {
            response = chain.proceed(request);
            MediaType mediaType = response.body().contentType();
            // string() reads and consumes the body, so a new ResponseBody is created from the
            // text; returning the original response would leave callers an already consumed body.
            String bodyString = response.body().string();
            long duration = System.nanoTime();
            ResponseBody body = ResponseBody.create(mediaType, bodyString);
            return response.newBuilder().body(body).build();
        } catch (Exception e) {
            // The exception is only logged here; callers still receive it.
            KLog.d(e);
            throw e;
        }
    }
}
