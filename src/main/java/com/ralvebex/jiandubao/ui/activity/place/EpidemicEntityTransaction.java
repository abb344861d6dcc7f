/*
 * Wraps one Realm write that inserts the held ConfideDetailEntity, or updates the stored object
 * with the same primary key.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import com.ralvebex.jiandubao.dbentity.ConfideDetailEntity;

import io.realm.Realm;

class EpidemicEntityTransaction implements Realm.Transaction {
    final EpidemicDetailActivity activity;
    
    final ConfideDetailEntity entity;
    
    EpidemicEntityTransaction(EpidemicDetailActivity activity, ConfideDetailEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }
    
    @Override
    public void execute(Realm realm) {
        realm.insertOrUpdate(entity);
    }
}
