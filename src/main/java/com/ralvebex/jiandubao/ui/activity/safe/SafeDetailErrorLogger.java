/*
 * Logs the message of a failed Realm transaction at info level, prefixed with "entity---".
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import com.socks.library.KLog;

import io.realm.Realm;

/**
 * 事务出错时记录日志
 */
class SafeDetailErrorLogger implements Realm.Transaction.OnError
{
    final SafeConfideDetailActivity activity;

    SafeDetailErrorLogger(SafeConfideDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable error)
    {
        KLog.i("entity---" + error.getMessage());
    }
}
