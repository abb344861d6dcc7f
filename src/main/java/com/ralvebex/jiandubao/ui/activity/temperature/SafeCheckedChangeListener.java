/*
 * Forwards Realm change notifications for an observed object to refreshChecks; the cast assumes
 * the observed model is a SafeCheckedEntity.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import com.ralvebex.jiandubao.dbentity.SafeCheckedEntity;

import io.realm.RealmChangeListener;
import io.realm.RealmModel;

class SafeCheckedChangeListener implements RealmChangeListener<RealmModel> {
    final PublishTemperatureActivity activity;

    SafeCheckedChangeListener(PublishTemperatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(RealmModel model) {
        activity.refreshChecks((SafeCheckedEntity) model);
    }
}
