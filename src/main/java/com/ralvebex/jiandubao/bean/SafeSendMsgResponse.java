/*
 * Realm object wrapping a list of SafeSendMsgBean records; getItems and setItems forward to
 * realmGet$items and realmSet$items so a managed proxy can serve the stored list, and the
 * constructor injects context only for such proxies.
 */
package com.ralvebex.jiandubao.bean;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class SafeSendMsgResponse extends RealmObject {
    private RealmList<SafeSendMsgBean> items;

    public SafeSendMsgResponse() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public RealmList<SafeSendMsgBean> getItems() {
        return realmGet$items();
    }

    public void setItems(RealmList<SafeSendMsgBean> items) {
        realmSet$items(items);
    }

    public RealmList realmGet$items() {
        return this.items;
    }

    public void realmSet$items(RealmList items) {
        this.items = items;
    }
}
