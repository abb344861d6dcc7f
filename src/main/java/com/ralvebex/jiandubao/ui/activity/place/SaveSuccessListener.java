/*
 * Runs after the Realm save transaction succeeds. It shows a "saved" toast, posts a SAVE_LOCAL
 * AppEvent on the default EventBus so subscribers can react to the local save, and closes the
 * activity.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

class SaveSuccessListener implements Realm.Transaction.OnSuccess {
    final PublishDisinfectActivity activity;

    SaveSuccessListener(PublishDisinfectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.showToast("暂存成功！");
        AppEvent event = new AppEvent(EventType.SAVE_LOCAL);
        EventBus.getDefault().post(event);
        // finish runs last, after the toast and event have already been sent.
        activity.finish();
    }
}
