/*
 * Realm write step that inserts the given SafeCheckedEntity, or overwrites the row with the same
 * primary key. Realm runs execute inside a write transaction and requires the class to define a
 * primary key.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import com.ralvebex.jiandubao.dbentity.SafeCheckedEntity;

import io.realm.Realm;

class SafeCheckedWriteTransaction implements Realm.Transaction {
    final PublishProtectionActivity activity;
    final SafeCheckedEntity entity;

    SafeCheckedWriteTransaction(PublishProtectionActivity activity, SafeCheckedEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void execute(Realm realm) {
        realm.copyToRealmOrUpdate(entity);
    }
}
