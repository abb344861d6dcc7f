package com.ralvebex.jiandubao.ui.activity.member;

import com.ralvebex.jiandubao.bean.SafeSendMsgBean;

import io.realm.RealmResults;
import io.realm.RealmChangeListener;

class MemberChartListChangeListener implements RealmChangeListener<RealmResults<SafeSendMsgBean>> {
    final MemberChartListActivity activity;

    MemberChartListChangeListener(MemberChartListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(RealmResults<SafeSendMsgBean> safeSendMsgBeans) {
        // Fills the list only once. When items already holds entries, later database changes are
        // ignored.
        if (activity.items.size() > 0) return;
        // Nothing is copied until isValid() returns true, so a later change can still fill the list.
        if (safeSendMsgBeans.isValid()) {
            activity.items.addAll(safeSendMsgBeans);
            activity.refreshList();
        }
    }
}
