/*
 * Waits until the Realm entity reports it is loaded, shows it only if it is still valid, and then
 * asks the activity for fresh detail data.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import com.ralvebex.jiandubao.dbentity.ConfideDetailEntity;

import io.realm.RealmChangeListener;

class EpidemicEntityChangeListener implements RealmChangeListener<ConfideDetailEntity> {
    final EpidemicDetailActivity activity;
    
    EpidemicEntityChangeListener(EpidemicDetailActivity activity) {this.activity = activity;}
    
    @Override
    public void onChange(ConfideDetailEntity element) {
        if (element.isLoaded()) {
            // Listeners are removed first so that later changes to the entity do not run this
            // again.
            element.removeAllChangeListeners();
            if (element.isValid()) {
                activity.showEntity(element);
            }
            
            activity.requestDetail();
        }
    }
}
