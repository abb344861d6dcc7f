/*
 * Realm transaction that saves one SafeCheckedEntity, inserting it or replacing the row with the
 * same primary key.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import com.ralvebex.jiandubao.dbentity.SafeCheckedEntity;

import io.realm.Realm;

class SaveEntityTransaction implements Realm.Transaction {
    final PublishTemperatureActivity activity;
    final SafeCheckedEntity entity;

    SaveEntityTransaction(PublishTemperatureActivity activity, SafeCheckedEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void execute(Realm realm) {
        // copyToRealmOrUpdate requires the entity class to define a primary key.
        realm.copyToRealmOrUpdate(entity);
    }
}
