/*
 * Each time the unsent temperature records change in Realm, logs the new results, replaces the
 * fragment's items with them and asks the fragment to redraw.
 */
package com.ralvebex.jiandubao.ui.fragment;

import com.socks.library.KLog;

import com.ralvebex.jiandubao.dbentity.SafeCheckedEntity;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

class UnSendRecordsListener implements RealmChangeListener<RealmResults<SafeCheckedEntity>> {
    final TemperatureRecordUnSendFragment fragment;

    UnSendRecordsListener(TemperatureRecordUnSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChange(RealmResults<SafeCheckedEntity> element) {
        // Sorted by descending id, so the largest id comes first. The rows replace the list's.
        KLog.i(element);
        RealmResults<SafeCheckedEntity> items = element.sort("id", Sort.DESCENDING);
        // Clearing before adding makes rows deleted in Realm disappear from the list as well.
        fragment.items.clear();
        fragment.items.addAll(items);
        fragment.refreshList();
    }
}
