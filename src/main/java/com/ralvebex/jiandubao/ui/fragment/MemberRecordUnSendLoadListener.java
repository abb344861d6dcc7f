package com.ralvebex.jiandubao.ui.fragment;

import b.j.a.a_2;

import com.ralvebex.jiandubao.dbentity.SafeCheckedEntity;

import io.realm.Ca;
import io.realm.RealmChangeListener;
import io.realm.Sort;

/**
 * Fills the unsent list from the query results each time they change.
 */
class MemberRecordUnSendLoadListener implements RealmChangeListener<Ca<SafeCheckedEntity>> {

    final MemberRecordUnSendFragment fragment;

    MemberRecordUnSendLoadListener(MemberRecordUnSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChange(Ca<SafeCheckedEntity> results) {
        a_2.b(results);
        // 按照编号降序排列
        Ca<SafeCheckedEntity> sortedResults = results.a("id", Sort.DESCENDING);
        // Appends to items without clearing it first, with the highest id first.
        fragment.items.addAll(sortedResults);
        fragment.updateList();
    }
}
