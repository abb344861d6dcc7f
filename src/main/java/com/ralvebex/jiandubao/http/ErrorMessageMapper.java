/*
 * Turns an error from a network call into a user-facing Chinese message by testing its type in a
 * fixed order. The order is: timeouts, connection failures, JSON parse failures, HTTP status
 * errors with the status code appended, and then ApiException.
 */
package com.ralvebex.jiandubao.http;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import retrofit2.adapter.rxjava.HttpException;

public class ErrorMessageMapper {
    public static String getErrorMessage(Throwable error, String defaultErrorMessage) {
        if (error instanceof TimeoutException || error instanceof SocketTimeoutException) {
            return "请求超时";
        }
        if (error instanceof ConnectException) {
            return "连接服务器错误";
        }
        if (error instanceof JsonParseException) {
            return "数据异常";
        }

        if (error instanceof HttpException) {
            return "网络出错 " + ((HttpException) error).code();
        } else if (error instanceof ApiException) {
            String errorMessage = ((ApiException) error).getMessage();
            // An ApiException with an empty message, for example a failed result with no msg,
            // yields defaultErrorMessage; any other unknown type gives the generic 网络出错.
            if (errorMessage == null || errorMessage.length() <= 0) return defaultErrorMessage;
            return errorMessage;
        } else {
            return "网络出错";
        }
    }
}
