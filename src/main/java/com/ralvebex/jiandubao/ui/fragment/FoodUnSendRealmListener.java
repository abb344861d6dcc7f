/*
 * Realm change listener that, on each change to the watched results, logs them, re-sorts them by
 * id descending, replaces the fragment's entity list with them and asks the fragment to redraw its
 * adapter.
 */
package com.ralvebex.jiandubao.ui.fragment;

import com.socks.library.KLog;

import com.ralvebex.jiandubao.dbentity.SafeCheckedEntity;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

class FoodUnSendRealmListener implements RealmChangeListener<RealmResults<SafeCheckedEntity>> {

    final FoodProtectionUnSendFragment fragment;

    FoodUnSendRealmListener(FoodProtectionUnSendFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onChange(RealmResults<SafeCheckedEntity> element) {
        KLog.i(element);
        RealmResults<SafeCheckedEntity> sortedResult = element.sort("id", Sort.DESCENDING);
        // Clearing first makes the list match the latest results instead of adding a second copy
        // of entries already shown.
        fragment.entities.clear();
        fragment.entities.addAll(sortedResult);
        fragment.refreshAdapter();
    }
}
