/*
 * Realm transaction that writes the given SafeCheckedEntity, inserting it or updating the stored
 * row with the same primary key; it runs inside Realm's transaction methods.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import com.ralvebex.jiandubao.dbentity.SafeCheckedEntity;

import io.realm.Realm;

class SaveEntityTransaction implements Realm.Transaction {
    final PublishEpidemicActivity activity;
    final SafeCheckedEntity entity;

    SaveEntityTransaction(PublishEpidemicActivity activity, SafeCheckedEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void execute(Realm realm) {
        realm.copyToRealmOrUpdate(entity);
    }
}
