/*
 * Realm transaction that writes one SafeCheckedEntity, inserting a new row or replacing the stored
 * row that has the same primary key.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import com.ralvebex.jiandubao.dbentity.SafeCheckedEntity;

import io.realm.Realm;

class SaveTransaction implements Realm.Transaction {
    final PublishDisinfectActivity activity;
    final SafeCheckedEntity entity;

    SaveTransaction(PublishDisinfectActivity activity, SafeCheckedEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void execute(Realm realm) {
        // copyToRealmOrUpdate requires SafeCheckedEntity to declare a primary key; saving the same
        // key again replaces the earlier row instead of adding a duplicate.
        realm.copyToRealmOrUpdate(entity);
    }
}
