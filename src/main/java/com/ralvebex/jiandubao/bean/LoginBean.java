package com.ralvebex.jiandubao.bean;

import java.io.Serializable;

/**
 * The token that oauth/token issues; UserSession stores it and sends it as the bearer token.
 */
public class LoginBean implements Serializable {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
