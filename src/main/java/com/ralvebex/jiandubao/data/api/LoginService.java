/*
 * Forwards the joined-company list, verification-code and login requests to the inherited api
 * field and returns their observables for the caller to subscribe.
 */
package com.ralvebex.jiandubao.data.api;

import com.ralvebex.jiandubao.base.InjectableBase;
import com.ralvebex.jiandubao.bean.LoginBean;
import com.ralvebex.jiandubao.bean.VertifyCodeBean;
import com.ralvebex.jiandubao.view.ModifyView;
import com.ralvebex.jiandubao.http.entity.HttpResult;

import java.util.HashMap;

import rx.Observable;

public class LoginService extends InjectableBase implements ModifyView {
    public Observable<HttpResult<Object>> loadUserJoinCompanyList() {
        return api.loadUserJoinCompanyList();
    }

    public Observable<HttpResult<VertifyCodeBean>> loadVerifyCode(String phone) {
        // A fresh, empty map is built on each call and passed first, so no entries carry over from
        // earlier calls.
        HashMap<String, String> map = new HashMap<>();
        return api.getVerfityCode(map, phone);
    }

    public Observable<HttpResult<LoginBean>> login(String mobile, String verifyCode, String token) {
        // Follows the same pattern: an empty map first, then the mobile, code and token passed
        // through unchanged.
        HashMap<String, String> map = new HashMap<>();
        return api.requestLogin(map, mobile, verifyCode, token);
    }
}
