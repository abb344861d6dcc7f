/*
 * Fills PlaceDisinfectSendFragment's list from the Realm cache whenever the cached results change,
 * but only while that list is still empty.
 */
package com.ralvebex.jiandubao.ui.fragment;

import com.ralvebex.jiandubao.bean.SafeSendMsgBean;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

class PlaceSafeMsgListener implements RealmChangeListener<RealmResults<SafeSendMsgBean>> {
    final PlaceDisinfectSendFragment fragment;

    PlaceSafeMsgListener(final PlaceDisinfectSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChange(RealmResults<SafeSendMsgBean> results) {
        // Once the list holds rows, cache changes are ignored, so they never duplicate or replace
        // data already shown.
        if (fragment.items.size() > 0) {
            return;
        }
        // Items are copied only when results.isValid() is true. refreshList runs in either case.
        if (results.isValid()) {
            fragment.items.addAll(results);
            fragment.updateList();
        }
        fragment.refreshList();
    }
}
