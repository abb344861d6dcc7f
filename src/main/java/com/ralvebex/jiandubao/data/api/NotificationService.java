/*
 * Forwards readNotification with a caller-built RequestBody to the inherited api field and returns
 * its observable unchanged.
 */
package com.ralvebex.jiandubao.data.api;

import com.ralvebex.jiandubao.base.InjectableBase;
import com.ralvebex.jiandubao.view.GroupView;
import com.ralvebex.jiandubao.http.entity.HttpResult;

import okhttp3.RequestBody;
import rx.Observable;

public class NotificationService extends InjectableBase implements GroupView {
    public Observable<HttpResult<Object>> readNotification(RequestBody data) {
        return api.readNotification(data);
    }
}
