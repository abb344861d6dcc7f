/*
 * After a successful async Realm save, shows a success toast, posts a SAVE_LOCAL AppEvent on the
 * default EventBus, and closes the publish screen.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

class SaveSuccessCallback implements Realm.Transaction.OnSuccess {

    final PublishSafeActivity activity;

    SaveSuccessCallback(PublishSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.showToast("暂存成功！");
        AppEvent appEvent = new AppEvent(EventType.SAVE_LOCAL);
        EventBus.getDefault().post(appEvent);
        activity.finish();
    }
}
