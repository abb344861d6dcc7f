/*
 * Logs a fixed entity success line when the Realm transaction for the epidemic screen commits; no
 * screen state changes.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import com.socks.library.KLog;

import io.realm.Realm;

class EpidemicTransactionSuccessCallback implements Realm.Transaction.OnSuccess {
    
    final EpidemicDetailActivity activity;
    
    EpidemicTransactionSuccessCallback(EpidemicDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess() {
        KLog.i("entity---success");
    }
}
