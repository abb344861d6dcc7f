/*
 * Realm change callback that fills the sent member-record list from stored rows once, then asks
 * the fragment to reload.
 */
package com.ralvebex.jiandubao.ui.fragment;

import com.ralvebex.jiandubao.bean.SafeSendMsgBean;

import io.realm.RealmResults;
import io.realm.RealmChangeListener;

class MemberRecordLoadListener implements RealmChangeListener<RealmResults<SafeSendMsgBean>> {

    final MemberRecordSendFragment fragment;

    MemberRecordLoadListener(MemberRecordSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChange(RealmResults<SafeSendMsgBean> results) {
        // A non-empty list means rows are already shown, so later notifications are ignored and
        // trigger no reload.
        if (fragment.items.size() > 0) {
            return;
        }
        // Invalid results are skipped, but the reload below still runs.
        if (results.isValid()) {
            fragment.items.addAll(results);
            fragment.updateList();
        }
        fragment.reload();
    }
}
