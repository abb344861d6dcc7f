package com.ralvebex.jiandubao.ui.activity.safe;

import com.ralvebex.jiandubao.dbentity.SafeCheckedEntity;

import io.realm.ra;
import io.realm.wa;

class SafeCheckedSaveTransaction implements ra<wa> {

    final PublishSafeActivity activity;

    SafeCheckedSaveTransaction(PublishSafeActivity activity) {
        this.activity = activity;
    }

    /**
     * The value must be a SafeCheckedEntity, or the cast throws.
     */
    @Override
    public void a(wa value) {
        activity.fillFromEntity((SafeCheckedEntity) value);
    }
}
