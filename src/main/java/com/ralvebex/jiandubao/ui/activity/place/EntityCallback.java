/*
 * Realm change listener that treats each changed model as a SafeCheckedEntity and hands it to the
 * activity's fillFromEntity; any other model type fails the cast.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import com.ralvebex.jiandubao.dbentity.SafeCheckedEntity;

import io.realm.RealmChangeListener;
import io.realm.RealmModel;

class EntityCallback implements RealmChangeListener<RealmModel> {
    final PublishEpidemicActivity activity;

    EntityCallback(PublishEpidemicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(RealmModel result) {
        activity.fillFromEntity((SafeCheckedEntity) result);
    }
}
