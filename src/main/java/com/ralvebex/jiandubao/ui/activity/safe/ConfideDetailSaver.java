/*
 * Realm transaction that writes one ConfideDetailEntity with insertOrUpdate when the realm
 * executes it, so a stored row with the same primary key is updated instead of duplicated.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import com.ralvebex.jiandubao.dbentity.ConfideDetailEntity;

import io.realm.Realm;

class ConfideDetailSaver implements Realm.Transaction {
    final SafeConfideDetailActivity activity;
    final ConfideDetailEntity entity;

    ConfideDetailSaver(SafeConfideDetailActivity activity, ConfideDetailEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void execute(Realm realm) {
        realm.insertOrUpdate(entity);
    }
}
