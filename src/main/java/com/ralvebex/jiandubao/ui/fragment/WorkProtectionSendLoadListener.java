package com.ralvebex.jiandubao.ui.fragment;

import com.ralvebex.jiandubao.bean.SafeSendMsgBean;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

class WorkProtectionSendLoadListener implements RealmChangeListener<RealmResults<SafeSendMsgBean>> {

    final WorkProtectionSendFragment fragment;

    WorkProtectionSendLoadListener(WorkProtectionSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChange(RealmResults<SafeSendMsgBean> sendMsgBeans) {
        // Items are filled only while the list is empty, so later change notifications add no
        // duplicates. refresh() still runs when the results are invalid.
        if (fragment.items.size() == 0) {
            if (sendMsgBeans.isValid()) {
                fragment.items.addAll(sendMsgBeans);
                fragment.refreshAdapter();
            }
            fragment.refresh();
        }
    }
}
