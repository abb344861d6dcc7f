/*
 * Handles a failed Realm save of the protection form by showing a failure toast and making mTvSave
 * clickable, so saving can be tried again.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import io.realm.Realm;

class ProtectionSaveErrorCallback implements Realm.Transaction.OnError {
    final PublishProtectionActivity activity;

    ProtectionSaveErrorCallback(PublishProtectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        activity.showToast("暂存失败！");
        activity.mTvSave.setClickable(true);
    }
}
