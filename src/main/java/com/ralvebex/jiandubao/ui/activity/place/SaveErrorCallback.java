/*
 * Runs when a Realm save transaction fails. It shows a save-failed toast and makes mTvSave
 * clickable again so another save can be attempted.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import io.realm.Realm;

class SaveErrorCallback implements Realm.Transaction.OnError {
    final PublishDisinfectActivity activity;

    SaveErrorCallback(PublishDisinfectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable error) {
        activity.showToast("暂存失败！");
        activity.mTvSave.setClickable(true);
    }
}
