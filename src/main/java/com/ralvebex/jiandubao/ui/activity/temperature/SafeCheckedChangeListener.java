package com.ralvebex.jiandubao.ui.activity.temperature;

import com.ralvebex.jiandubao.dbentity.SafeCheckedEntity;

import io.realm.RealmChangeListener;
import io.realm.wa;

/**
 * Forwards each Realm change of the watched object to the activity. The cast assumes it is a
 * SafeCheckedEntity.
 */
class SafeCheckedChangeListener implements RealmChangeListener<wa> {
    final PublishTemperatureActivity activity;

    SafeCheckedChangeListener(PublishTemperatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(wa model) {
        activity.refreshChecks((SafeCheckedEntity) model);
    }
}
