/*
 * Realm transaction that deletes every row in the results it was given;
 * WorkProtectionUnSendFragment runs it with executeTransaction after dropping the matching entry
 * from its list.
 */
package com.ralvebex.jiandubao.ui.fragment;

import io.realm.Realm;
import io.realm.RealmResults;

class DeleteRecordTransaction implements Realm.Transaction {

    final WorkProtectionUnSendFragment fragment;
    final RealmResults results;

    DeleteRecordTransaction(WorkProtectionUnSendFragment fragment, RealmResults results) {
        this.fragment = fragment;
        this.results = results;
    }

    @Override
    public void execute(Realm realm) {
        results.deleteAllFromRealm();
    }
}
