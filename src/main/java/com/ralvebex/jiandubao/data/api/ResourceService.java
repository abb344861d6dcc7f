/*
 * Passes a ResourceModel straight to the inherited api field's addResource and returns the
 * observable. Unlike the RequestBody-based services, it hands over the model object itself.
 */
package com.ralvebex.jiandubao.data.api;

import com.ralvebex.jiandubao.base.InjectableBase;
import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.view.ContactsView;
import com.ralvebex.jiandubao.http.entity.HttpResult;

import rx.Observable;

public class ResourceService extends InjectableBase implements ContactsView {
    public Observable<HttpResult<Object>> addResource(ResourceModel data) {
        return api.addResource(data);
    }
}
