/*
 * Copies cached Realm rows into TemperatureRecordSendFragment's list when the query results
 * change, then asks the fragment to reload.
 */
package com.ralvebex.jiandubao.ui.fragment;

import com.ralvebex.jiandubao.bean.SafeSendMsgBean;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

class TemperatureRecordListListener implements RealmChangeListener<RealmResults<SafeSendMsgBean>> {
    final TemperatureRecordSendFragment fragment;

    TemperatureRecordListListener(TemperatureRecordSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChange(RealmResults<SafeSendMsgBean> element) {
        // Rows are copied only into an empty list, so they do not duplicate items already loaded.
        if (fragment.items.size() > 0) {
            return;
        }

        if (element.isValid()) {
            fragment.items.addAll(element);
            fragment.refreshList();
        }
        fragment.refreshFromStart();
    }
}
