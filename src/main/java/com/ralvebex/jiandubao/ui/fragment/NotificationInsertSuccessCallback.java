/*
 * Success callback for HomeFragment's notification insert transaction; it saves the id of the
 * response's first list item as the stored notification id.
 */
package com.ralvebex.jiandubao.ui.fragment;

import com.socks.library.KLog;

import com.ralvebex.jiandubao.bean.NotificationResponse;

import io.realm.Realm;

class NotificationInsertSuccessCallback implements Realm.Transaction.OnSuccess {

    final HomeFragment fragment;
    final NotificationResponse response;

    NotificationInsertSuccessCallback(HomeFragment fragment, NotificationResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void onSuccess() {
        // A null or empty list leaves the stored id unchanged.
        if (response.list != null && response.list.size() > 0) {
            fragment.dataManager.saveNotificationId(response.list.get(0).id);
        }
        KLog.i("insert notification success");
    }
}
