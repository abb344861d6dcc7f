/*
 * Realm change listener that copies cached SafeSendMsgBean rows into ComplaintSendFragment's
 * safeMessages and redraws them, but only while that list is still empty; then it asks the
 * fragment to refresh its list.
 */
package com.ralvebex.jiandubao.ui.fragment;

import com.ralvebex.jiandubao.bean.SafeSendMsgBean;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

class ComplaintSendLoadListener implements RealmChangeListener<RealmResults<SafeSendMsgBean>> {

    final ComplaintSendFragment fragment;

    ComplaintSendLoadListener(ComplaintSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChange(RealmResults<SafeSendMsgBean> safeSendMsgBeans) {
        // Once the list holds rows, later changes to the results do nothing here.
        if (fragment.safeMessages.size() == 0) {
            if (safeSendMsgBeans.isValid()) {
                fragment.safeMessages.addAll(safeSendMsgBeans);
                fragment.refreshAdapter();
            }
            fragment.refreshList();
        }
    }
}
