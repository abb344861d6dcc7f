/*
 * Realm change listener for WorkProtectionUnSendFragment's async query; on each change it copies
 * every result into the fragment's entities and redraws the adapter.
 */
package com.ralvebex.jiandubao.ui.fragment;

import com.socks.library.KLog;

import com.ralvebex.jiandubao.dbentity.SafeCheckedEntity;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

class UnSendLoadListener implements RealmChangeListener<RealmResults<SafeCheckedEntity>> {

    final WorkProtectionUnSendFragment fragment;

    UnSendLoadListener(WorkProtectionUnSendFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Replaces the list's rows with the results, highest id first.
     */
    @Override
    public void onChange(RealmResults<SafeCheckedEntity> res) {
        KLog.i(res);
        // sort returns a new sorted view and leaves the argument's order as it was.
        RealmResults<SafeCheckedEntity> entities = res.sort("id", Sort.DESCENDING);
        fragment.entities.clear();
        fragment.entities.addAll(entities);
        fragment.refreshAdapter();
    }
}
