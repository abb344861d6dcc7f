/*
 * Handles a failed Realm transaction for the epidemic screen by logging the error message with an
 * entity prefix; nothing is retried or shown.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import com.socks.library.KLog;

import io.realm.Realm;

class EpidemicTransactionErrorCallback implements Realm.Transaction.OnError {
    
    final EpidemicDetailActivity activity;
    
    EpidemicTransactionErrorCallback(EpidemicDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onError(Throwable error) {
        KLog.i("entity---" + error.getMessage());
    }
}
