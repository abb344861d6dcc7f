/*
 * Realm change callback for unsent member records. It orders the results by id, highest first,
 * swaps them into the fragment's items and calls updateList so the view shows them.
 */
package com.ralvebex.jiandubao.ui.fragment;

import com.socks.library.KLog;

import com.ralvebex.jiandubao.dbentity.SafeCheckedEntity;

import io.realm.RealmResults;
import io.realm.RealmChangeListener;
import io.realm.Sort;

class MemberRecordUnSendLoadListener implements RealmChangeListener<RealmResults<SafeCheckedEntity>> {

    final MemberRecordUnSendFragment fragment;

    MemberRecordUnSendLoadListener(MemberRecordUnSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChange(RealmResults<SafeCheckedEntity> results) {
        KLog.i(results);
        // 按照编号降序排列
        RealmResults<SafeCheckedEntity> sortedResults = results.sort("id", Sort.DESCENDING);
        // Replaces the list's rows with the results, highest id first.
        fragment.items.clear();
        fragment.items.addAll(sortedResults);
        // The update must follow the clear and add so the view reflects the rebuilt list rather
        // than the old rows.
        fragment.updateList();
    }
}
