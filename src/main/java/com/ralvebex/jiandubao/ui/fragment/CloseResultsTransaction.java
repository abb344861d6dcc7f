/*
 * Deletes from Realm every row held by the given result set; it is run through executeTransaction
 * so the delete happens inside the write transaction Realm requires.
 */
package com.ralvebex.jiandubao.ui.fragment;

import io.realm.Realm;
import io.realm.RealmResults;

class CloseResultsTransaction implements Realm.Transaction {
    final TemperatureRecordUnSendFragment fragment;
    final RealmResults results;

    CloseResultsTransaction(TemperatureRecordUnSendFragment fragment, RealmResults results) {
        this.fragment = fragment;
        this.results = results;
    }

    @Override
    public void execute(Realm realm) {
        results.deleteAllFromRealm();
    }
}
