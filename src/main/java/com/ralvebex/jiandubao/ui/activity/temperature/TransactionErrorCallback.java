/*
 * Error callback for the detail activity's Realm transactions that only logs the failure message,
 * so a failed write changes nothing on screen.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import com.socks.library.KLog;

import io.realm.Realm;

class TransactionErrorCallback implements Realm.Transaction.OnError{

    final ExceptionDetailActivity activity;

    TransactionErrorCallback(ExceptionDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(Throwable error) {
        KLog.i("entity---"+error.getMessage());
    }
}
