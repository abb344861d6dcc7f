/*
 * Handles a failed Realm save by showing a failure toast and making mTvSave clickable, so the user
 * can tap save again.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import io.realm.Realm;

/**
 * Realm 失败回调
 */
class EpidemicSaveErrorCallback implements Realm.Transaction.OnError {
    final PublishEpidemicActivity activity;

    EpidemicSaveErrorCallback(PublishEpidemicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        activity.showToast("暂存失败！");
        activity.mTvSave.setClickable(true);
    }
}
