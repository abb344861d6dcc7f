/*
 * Once the activity's Realm entity has loaded, removes all its listeners so this runs once, shows
 * the stored copy if it is valid, and asks for fresh details.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import com.ralvebex.jiandubao.dbentity.ConfideDetailEntity;

import io.realm.RealmChangeListener;

class EntityLoadCallback implements RealmChangeListener<ConfideDetailEntity> {

    final ExceptionDetailActivity activity;

    EntityLoadCallback(ExceptionDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onChange(ConfideDetailEntity entity) {
        if(entity.isLoaded()){
            entity.removeAllChangeListeners();
            if(entity.isValid()){
                activity.bindEntity(entity);
            }
            // This runs even when no valid stored copy exists.
            activity.requestDetail();
        }
    }
}
