/*
 * Error callback for HomeFragment's notification insert transaction; it resets the saved
 * notification id to 0 and logs the failure.
 */
package com.ralvebex.jiandubao.ui.fragment;

import com.socks.library.KLog;

import io.realm.Realm;

class NotificationInsertErrorCallback implements Realm.Transaction.OnError {

    final HomeFragment fragment;

    NotificationInsertErrorCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable error) {
        fragment.dataManager.saveNotificationId(0L);
        KLog.i("insert notification fail");
    }
}
