/*
 * Realm transaction that deletes every object in the results captured at construction.
 * deleteAllFromRealm needs a write transaction, so this is meant to run through Realm's
 * executeTransaction.
 */
package com.ralvebex.jiandubao.ui.fragment;

import io.realm.RealmResults;
import io.realm.Realm;

class MemberRecordUnSendCloseListener implements Realm.Transaction {

    final RealmResults results;
    final MemberRecordUnSendFragment fragment;

    MemberRecordUnSendCloseListener(MemberRecordUnSendFragment fragment, RealmResults results) {
        this.fragment = fragment;
        this.results = results;
    }

    @Override
    public void execute(Realm realm) {
        results.deleteAllFromRealm();
    }
}
