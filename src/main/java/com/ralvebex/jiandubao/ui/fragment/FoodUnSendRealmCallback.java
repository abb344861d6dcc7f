/*
 * Realm transaction that, when executed, deletes from the database every object held in the
 * results passed to its constructor.
 */
package com.ralvebex.jiandubao.ui.fragment;

import io.realm.Realm;
import io.realm.RealmResults;

class FoodUnSendRealmCallback implements Realm.Transaction {
    final FoodProtectionUnSendFragment fragment;
    final RealmResults results;

    FoodUnSendRealmCallback(FoodProtectionUnSendFragment fragment, RealmResults results) {
        this.fragment = fragment;
        this.results = results;
    }

    @Override
    public void execute(Realm realm) {
        results.deleteAllFromRealm();
    }
}
