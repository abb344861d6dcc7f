/*
 * After a successful Realm save, shows a toast and posts a SAVE_LOCAL AppEvent on the default
 * EventBus so subscribers can react to the local save. It then closes the activity.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

/**
 * Realm 成功回调
 */
class EpidemicSaveSuccessCallback implements Realm.Transaction.OnSuccess {
    final PublishEpidemicActivity activity;

    EpidemicSaveSuccessCallback(PublishEpidemicActivity activity) {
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
