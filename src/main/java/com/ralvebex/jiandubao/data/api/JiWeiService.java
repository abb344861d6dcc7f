/*
 * Forwards a list request with a caller-built RequestBody to the inherited api field and returns
 * the resulting observable without mapping or scheduling it.
 */
package com.ralvebex.jiandubao.data.api;

import com.ralvebex.jiandubao.base.InjectableBase;
import com.ralvebex.jiandubao.view.OrderView;
import com.ralvebex.jiandubao.http.entity.HttpResult;

import okhttp3.RequestBody;
import rx.Observable;

public class JiWeiService extends InjectableBase implements OrderView {
    public Observable<HttpResult<Object>> loadJiWeiList(RequestBody requestBody) {
        return api.loadJiWeiList(requestBody);
    }
}
