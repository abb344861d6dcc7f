/*
 * Realm change listener that rebuilds an EpidemicUnSendFragment's list from the full
 * SafeCheckedEntity results on each change, logging them first and then redrawing.
 */
package com.ralvebex.jiandubao.ui.fragment;

import com.socks.library.KLog;

import com.ralvebex.jiandubao.dbentity.SafeCheckedEntity;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

class EpidemicUnSendLoadListener implements RealmChangeListener<RealmResults<SafeCheckedEntity>> {
    final EpidemicUnSendFragment fragment;

    EpidemicUnSendLoadListener(EpidemicUnSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChange(RealmResults<SafeCheckedEntity> entities) {
        KLog.i(entities);
        // Re-sorted by id descending, so higher ids come first. The rows replace dataList's.
        entities = entities.sort("id", Sort.DESCENDING);
        fragment.dataList.clear();
        fragment.dataList.addAll(entities);
        // Runs on every notification, including an empty result, which leaves the list shown
        // empty.
        fragment.refreshList();
    }
}
