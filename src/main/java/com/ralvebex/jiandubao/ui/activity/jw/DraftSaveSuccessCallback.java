/*
 * Handles a successful draft save: it shows a toast, posts a SAVE_LOCAL AppEvent on the default
 * EventBus, then closes the activity.
 */
package com.ralvebex.jiandubao.ui.activity.jw;

import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

class DraftSaveSuccessCallback implements Realm.Transaction.OnSuccess {
    final PublishComplaintActivity activity;

    DraftSaveSuccessCallback(PublishComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        this.activity.showToast("暂存成功！");
        AppEvent event = new AppEvent(EventType.SAVE_LOCAL);
        // The event is posted before finish, so subscribers hear of the saved draft while this
        // screen is still alive.
        EventBus.getDefault().post(event);
        this.activity.finish();
    }
}
