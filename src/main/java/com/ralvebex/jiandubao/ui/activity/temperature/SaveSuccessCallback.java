/*
 * After a Realm save succeeds, shows a confirmation toast, posts a SAVE_LOCAL event over EventBus
 * and closes the screen.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

class SaveSuccessCallback implements Realm.Transaction.OnSuccess {
    final PublishTemperatureActivity activity;

    SaveSuccessCallback(PublishTemperatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.showToast("暂存成功！");

        // The event is posted before finish, so subscribers are notified while the activity is
        // still open.
        AppEvent event = new AppEvent(EventType.SAVE_LOCAL);
        EventBus.getDefault().post(event);

        activity.finish();
    }
}
