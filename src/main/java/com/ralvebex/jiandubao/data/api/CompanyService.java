/*
 * Forwards one request to the inherited api field and returns its observable unchanged, leaving
 * mapping, scheduling and subscription to the caller.
 */
package com.ralvebex.jiandubao.data.api;

import com.ralvebex.jiandubao.base.InjectableBase;
import com.ralvebex.jiandubao.view.CheckView;
import com.ralvebex.jiandubao.http.entity.HttpResult;

import rx.Observable;

public class CompanyService extends InjectableBase implements CheckView {
    public Observable<HttpResult<Object>> loadUserJoinCompanyList() {
        return api.loadUserJoinCompanyList();
    }
}
