/*
 * After a failed async Realm save, shows a failure toast and makes the save button clickable again
 * so the save can be retried.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import io.realm.Realm;

class SaveErrorCallback implements Realm.Transaction.OnError {

    final PublishSafeActivity activity;

    SaveErrorCallback(PublishSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable error) {
        activity.showToast("暂存失败！");
        activity.mTvSave.setClickable(true);
    }
}
