/*
 * Realm transaction that deletes the given stored rows and then calls
 * HomeFragment.saveBannersToRealm, in that order, inside the same execute call.
 */
package com.ralvebex.jiandubao.ui.fragment;

import io.realm.Realm;
import io.realm.RealmResults;

class HomeCleanupTransaction implements Realm.Transaction {

    final HomeFragment fragment;
    final RealmResults results;

    HomeCleanupTransaction(HomeFragment fragment, RealmResults results) {
        this.fragment = fragment;
        this.results = results;
    }

    @Override
    public void execute(Realm realm) {
        results.deleteAllFromRealm();
        fragment.saveBannersToRealm();
    }
}
