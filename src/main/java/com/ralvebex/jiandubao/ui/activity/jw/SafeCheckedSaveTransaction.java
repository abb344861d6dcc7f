/*
 * A Realm transaction that writes the captured SafeCheckedEntity, inserting it or overwriting the
 * stored row with the same primary key.
 */
package com.ralvebex.jiandubao.ui.activity.jw;

import com.ralvebex.jiandubao.dbentity.SafeCheckedEntity;

import io.realm.Realm;

class SafeCheckedSaveTransaction implements Realm.Transaction {
    final PublishComplaintActivity activity;
    final SafeCheckedEntity entity;

    SafeCheckedSaveTransaction(PublishComplaintActivity activity, SafeCheckedEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void execute(Realm realm) {
        realm.copyToRealmOrUpdate(this.entity);
    }
}
