/*
 * Fills the send-record list from Realm results only while the fragment holds no items. When items
 * already exist it returns at once. Otherwise it copies valid results in and refreshes the list,
 * and it calls refresh even when the results are invalid.
 */
package com.ralvebex.jiandubao.ui.fragment;

import com.ralvebex.jiandubao.bean.SafeSendMsgBean;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

class SendMsgResultsListener implements RealmChangeListener<RealmResults<SafeSendMsgBean>> {
    final FoodProtectionSendFragment fragment;

    SendMsgResultsListener(FoodProtectionSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChange(RealmResults<SafeSendMsgBean> element) {
        if (fragment.items.size() > 0) return;
        if (element.isValid()) {
            fragment.items.addAll(element);
            fragment.refreshList();
        }
        fragment.refresh();
    }
}
