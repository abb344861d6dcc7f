/*
 * Realm change listener bound to one ProfileEntity; each notification passes that entity to
 * ProfileActivity.saveRemark.
 */
package com.ralvebex.jiandubao.ui.activity.contact;

import com.ralvebex.jiandubao.dbentity.ProfileEntity;

import io.realm.RealmChangeListener;
import io.realm.RealmModel;

class ProfileEntityCallback implements RealmChangeListener<RealmModel> {
    final ProfileActivity activity;
    final ProfileEntity profileEntity;

    ProfileEntityCallback(ProfileActivity activity, ProfileEntity profileEntity) {
        this.activity = activity;
        this.profileEntity = profileEntity;
    }

    @Override
    public void onChange(RealmModel element) {
        // isValid is false once the object is deleted or its Realm is closed, which skips the
        // save.
        if (profileEntity.isValid() && profileEntity.isLoaded()) {
            activity.saveRemark(profileEntity);
        }
    }
}
