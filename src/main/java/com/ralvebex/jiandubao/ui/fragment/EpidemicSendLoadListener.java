/*
 * Realm change listener that fills an EpidemicSendFragment's list from stored SafeSendMsgBean
 * results, redraws it, and then calls the fragment's refreshData.
 */
package com.ralvebex.jiandubao.ui.fragment;

import com.ralvebex.jiandubao.bean.SafeSendMsgBean;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

class EpidemicSendLoadListener implements RealmChangeListener<RealmResults<SafeSendMsgBean>> {
    final EpidemicSendFragment fragment;

    EpidemicSendLoadListener(EpidemicSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChange(RealmResults<SafeSendMsgBean> entities) {
        // Once dataList holds any row, every later notification returns here, so neither the list
        // nor refreshData is touched again by this listener.
        if (fragment.dataList.size() > 0) {
            return;
        }
        if (entities.isValid()) {
            fragment.dataList.addAll(entities);
            fragment.refreshList();
        }
        // Still runs when the results are invalid, as long as the list was empty.
        fragment.refreshData();
    }
}
