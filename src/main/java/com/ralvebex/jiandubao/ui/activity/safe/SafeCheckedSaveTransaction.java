/*
 * Realm change listener. On each change it casts the object to SafeCheckedEntity and has the
 * publish screen fill its form from it.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import com.ralvebex.jiandubao.dbentity.SafeCheckedEntity;

import io.realm.RealmChangeListener;
import io.realm.RealmModel;

class SafeCheckedSaveTransaction implements RealmChangeListener<RealmModel> {

    final PublishSafeActivity activity;

    SafeCheckedSaveTransaction(PublishSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(RealmModel value) {
        // The cast fails with ClassCastException if this listener is attached to any other model
        // type.
        activity.fillFromEntity((SafeCheckedEntity) value);
    }
}
