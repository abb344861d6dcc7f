/*
 * Handles a failed Realm transaction for a draft save: it shows a save-failed toast and makes the
 * save view clickable again so the save can be retried.
 */
package com.ralvebex.jiandubao.ui.activity.jw;

import io.realm.Realm;

class DraftSaveErrorCallback implements Realm.Transaction.OnError {
    final PublishComplaintActivity activity;

    DraftSaveErrorCallback(PublishComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable error) {
        this.activity.showToast("暂存失败！");
        this.activity.mTvSave.setClickable(true);
    }
}
