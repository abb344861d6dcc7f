/*
 * Forwards contact requests to the inherited api field and returns each observable as is, for a
 * presenter to map, schedule and subscribe.
 */
package com.ralvebex.jiandubao.data.api;

import com.ralvebex.jiandubao.base.InjectableBase;
import com.ralvebex.jiandubao.bean.AddContactRequest;
import com.ralvebex.jiandubao.view.ChatView;
import com.ralvebex.jiandubao.http.entity.HttpResult;

import okhttp3.RequestBody;
import rx.Observable;

public class ContactService extends InjectableBase implements ChatView {
    public Observable<HttpResult<Object>> updateContact(AddContactRequest data) {
        return api.updateContact(data);
    }

    /**
     * The uuid is passed beside the request object. This method neither checks it nor merges it
     * into data.
     */
    public Observable<HttpResult<Object>> addOutContact(String uuid, AddContactRequest data) {
        return api.addOutContact(uuid, data);
    }

    /**
     * Unlike updateContact and addOutContact, this takes a prebuilt okhttp RequestBody, so the
     * caller owns its serialization and content type.
     */
    public Observable<HttpResult<Object>> addInnerContact(RequestBody request) {
        return api.addInnerContact(request);
    }

    public Observable<HttpResult<Object>> loadNotInnerContactList(RequestBody request) {
        return api.loadNotInnerContactList(request);
    }

    public Observable<HttpResult<Object>> loadContactList(RequestBody request) {
        return api.loadNotInnerContactList(request);
    }
}
