/*
 * After the protection form is saved to Realm, shows a toast and posts a SAVE_LOCAL AppEvent on
 * the default EventBus for any subscribers. It then closes the activity.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

/**
 * Realm 成功回调
 */
class ProtectionSaveSuccessCallback implements Realm.Transaction.OnSuccess {
    final PublishProtectionActivity activity;

    ProtectionSaveSuccessCallback(PublishProtectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.showToast("暂存成功！");
        AppEvent event = new AppEvent(EventType.SAVE_LOCAL);
        EventBus.getDefault().post(event);
        activity.finish();
    }
}
