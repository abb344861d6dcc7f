package com.ralvebex.jiandubao.ui.activity.place;

import com.ralvebex.jiandubao.dbentity.SafeCheckedEntity;

import io.realm.ra;
import io.realm.wa;

class EntityCallback implements ra<wa> {
    final PublishEpidemicActivity activity;

    EntityCallback(PublishEpidemicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(wa result) {
        // The result must be a SafeCheckedEntity, or this cast throws ClassCastException.
        activity.fillFromEntity((SafeCheckedEntity) result);
    }
}
