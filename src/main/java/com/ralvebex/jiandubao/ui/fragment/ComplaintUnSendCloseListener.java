package com.ralvebex.jiandubao.ui.fragment;

import io.realm.Ca;
import io.realm.Realm;

/**
 * Realm transaction body that acts on the results passed in at construction.
 */
class ComplaintUnSendCloseListener implements Realm.Transaction {

    final Ca results;
    final ComplaintUnSendFragment fragment;

    ComplaintUnSendCloseListener(ComplaintUnSendFragment fragment, Ca results) {
        this.fragment = fragment;
        this.results = results;
    }

    @Override
    public void execute(Realm realm) {
        results.a();
    }
}
