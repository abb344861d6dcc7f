package com.ralvebex.jiandubao.ui.activity.place;

import b.j.a.a_2;

import io.realm.Realm;

/**
 * On success it only logs a fixed tag; no screen state changes.
 */
class EpidemicTransactionSuccessCallback implements Realm.Transaction.OnSuccess {
    
    final EpidemicDetailActivity activity;
    
    EpidemicTransactionSuccessCallback(EpidemicDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess() {
        a_2.b("entity---success");
    }
}
