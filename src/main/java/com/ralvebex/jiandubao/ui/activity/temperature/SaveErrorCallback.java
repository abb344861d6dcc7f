/*
 * When an asynchronous Realm save fails, shows a failure toast and makes the save button clickable
 * again so it can be tapped once more.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import io.realm.Realm;

class SaveErrorCallback implements Realm.Transaction.OnError {
    final PublishTemperatureActivity activity;

    SaveErrorCallback(PublishTemperatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable error) {
        activity.showToast("暂存失败！");
        activity.mTvSave.setClickable(true);
    }
}
