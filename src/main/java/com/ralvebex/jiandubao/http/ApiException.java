/*
 * Carries a failed HttpResult as an unchecked exception whose message is the result's msg, or an
 * empty string when msg is null or empty.
 */
package com.ralvebex.jiandubao.http;

import com.ralvebex.jiandubao.http.entity.HttpResult;

public class ApiException extends RuntimeException {

    public HttpResult result;

    public ApiException(HttpResult result){
        this(extractMessage(result));
        this.result = result;
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    private static String extractMessage(HttpResult result){
        String errorMessage = result.getMsg();
        if (errorMessage == null || errorMessage.length() == 0) {
            return "";
        } else {
            return errorMessage;
        }
    }

    /**
     * Reads the stored result, which the String constructor leaves null.
     */
    public int getCode(){
        return result.getCode();
    }
}
