/*
 * Success callback for the detail activity's Realm transactions that only writes a log line;
 * nothing on screen reacts to a completed write.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import com.socks.library.KLog;

import io.realm.Realm;

class TransactionSuccessCallback implements Realm.Transaction.OnSuccess{

    final ExceptionDetailActivity activity;

    TransactionSuccessCallback(ExceptionDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        KLog.i("entity---success");
    }

}
