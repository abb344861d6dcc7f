/*
 * Realm change listener that casts each changed model to SafeCheckedEntity and passes it to
 * PublishDisinfectActivity.fillFromEntity, so the form is refilled from the record whenever it
 * changes.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import com.ralvebex.jiandubao.dbentity.SafeCheckedEntity;

import io.realm.RealmChangeListener;
import io.realm.RealmModel;

class DisinfectCheckedListener implements RealmChangeListener<RealmModel> {
    final PublishDisinfectActivity activity;

    DisinfectCheckedListener(PublishDisinfectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(RealmModel element) {
        // The cast throws ClassCastException if this listener is attached to a model of any other
        // type.
        SafeCheckedEntity entity = (SafeCheckedEntity) element;
        activity.fillFromEntity(entity);
    }
}
