/*
 * Forwards the receive and unReceive calls, each keyed by a long id, to the inherited api field
 * and returns their observables without checking the id.
 */
package com.ralvebex.jiandubao.data.api;

import com.ralvebex.jiandubao.base.InjectableBase;
import com.ralvebex.jiandubao.view.RecordView;
import com.ralvebex.jiandubao.http.entity.HttpResult;

import rx.Observable;

public class ReceiveService extends InjectableBase implements RecordView {
    public Observable<HttpResult<Object>> unReceive(long id) {
        return api.unReceive(id);
    }

    public Observable<HttpResult<Object>> receive(long id) {
        return api.receive(id);
    }
}
