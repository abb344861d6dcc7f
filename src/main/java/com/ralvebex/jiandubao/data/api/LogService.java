/*
 * Groups three api calls around a status value: reading it as an Integer result, switching it, and
 * logging out with a token the caller supplies.
 */
package com.ralvebex.jiandubao.data.api;

import com.ralvebex.jiandubao.base.InjectableBase;
import com.ralvebex.jiandubao.view.ScanView;
import com.ralvebex.jiandubao.http.entity.HttpResult;

import rx.Observable;

public class LogService extends InjectableBase implements ScanView {
    public Observable<HttpResult<Integer>> loadLogStatus() {
        return api.loadLogStatus();
    }

    /**
     * MainPresenter passes dataManager.getToken() here, read at the moment of logout.
     */
    public Observable<HttpResult<Object>> logoutApp(String token) {
        return api.logoutApp(token);
    }

    public Observable<HttpResult<Object>> switchLogStatus() {
        return api.switchLogStatus();
    }
}
