/*
 * Repopulates the publish form from a SafeCheckedEntity whenever Realm reports that the observed
 * object changed; it must be registered on that entity type, or the cast fails.
 */
package com.ralvebex.jiandubao.ui.activity.jw;

import com.ralvebex.jiandubao.dbentity.SafeCheckedEntity;

import io.realm.RealmChangeListener;
import io.realm.RealmModel;

class SafeCheckedChangeListener implements RealmChangeListener<RealmModel> {
    final PublishComplaintActivity activity;

    SafeCheckedChangeListener(PublishComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(RealmModel model) {
        SafeCheckedEntity entity = (SafeCheckedEntity)model;
        this.activity.fillFromEntity(entity);
    }
}
