/*
 * Realm transaction that deletes every row of a prepared RealmResults, which must happen inside a
 * write transaction such as the one execute runs in.
 */
package com.ralvebex.jiandubao.ui.fragment;

import io.realm.Realm;
import io.realm.RealmResults;

class EpidemicUnSendDeleteTransaction implements Realm.Transaction {
    final EpidemicUnSendFragment fragment;
    final RealmResults results;

    EpidemicUnSendDeleteTransaction(EpidemicUnSendFragment fragment, RealmResults results) {
        this.fragment = fragment;
        this.results = results;
    }

    @Override
    public void execute(Realm realm) {
        results.deleteAllFromRealm();
    }
}
