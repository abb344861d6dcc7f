/*
 * Waits for a Realm-loaded detail entity: once it is loaded, all listeners are removed so this
 * runs once, valid data goes to afterLoadData, and refreshDetail runs either way.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import com.ralvebex.jiandubao.dbentity.ConfideDetailEntity;

import io.realm.RealmChangeListener;

class SafeConfideDetailChangeListener implements RealmChangeListener<ConfideDetailEntity> {
    final SafeConfideDetailActivity activity;

    SafeConfideDetailChangeListener(SafeConfideDetailActivity act) {
        activity = act;
    }

    @Override
    public void onChange(ConfideDetailEntity object) {
        if (object.isLoaded()) {
            object.removeAllChangeListeners();
            if (object.isValid()) {
                activity.afterLoadData(object);
            }
            activity.refreshDetail();
        }
    }
}
