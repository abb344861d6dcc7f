/*
 * Refills PublishProtectionActivity's form each time the observed Realm object changes. The
 * element is cast to SafeCheckedEntity, so registering this listener on any other model type
 * throws ClassCastException.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import com.ralvebex.jiandubao.dbentity.SafeCheckedEntity;

import io.realm.RealmChangeListener;
import io.realm.RealmModel;

class ProtectionDataChangeListener implements RealmChangeListener<RealmModel> {
    final PublishProtectionActivity activity;

    ProtectionDataChangeListener(PublishProtectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(RealmModel element) {
        activity.fillForm((SafeCheckedEntity) element);
    }
}
