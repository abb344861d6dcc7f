/*
 * A Realm write transaction that inserts the given detail entity, or overwrites the stored copy
 * with the same primary key, when the detail activity runs it.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import com.ralvebex.jiandubao.dbentity.ConfideDetailEntity;

import io.realm.Realm;

class EntityInsertTransaction implements Realm.Transaction{

    final ExceptionDetailActivity activity;
    final ConfideDetailEntity entity;

    EntityInsertTransaction(ExceptionDetailActivity activity, ConfideDetailEntity entity){
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void execute(Realm realm) {
        realm.insertOrUpdate(entity);
    }
}
