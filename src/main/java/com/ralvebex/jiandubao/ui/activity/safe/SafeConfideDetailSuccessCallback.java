/*
 * A Realm transaction success callback that keeps a SafeConfideDetailActivity reference but only
 * logs a fixed message when the transaction commits.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import com.socks.library.KLog;

import io.realm.Realm;

class SafeConfideDetailSuccessCallback implements Realm.Transaction.OnSuccess {

    final SafeConfideDetailActivity activity;

    SafeConfideDetailSuccessCallback(SafeConfideDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        KLog.i("entity---success");
    }
}
