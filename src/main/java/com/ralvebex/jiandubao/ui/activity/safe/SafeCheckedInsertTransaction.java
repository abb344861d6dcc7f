/*
 * Realm transaction that writes the given safe-check entity. It inserts the entity, or updates the
 * stored object that has the same primary key.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import com.ralvebex.jiandubao.dbentity.SafeCheckedEntity;

import io.realm.Realm;

class SafeCheckedInsertTransaction implements Realm.Transaction {

    final PublishSafeActivity activity;
    final SafeCheckedEntity entity;

    SafeCheckedInsertTransaction(PublishSafeActivity activity, SafeCheckedEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void execute(Realm realm) {
        realm.copyToRealmOrUpdate(entity);
    }
}
