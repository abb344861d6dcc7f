/*
 * Ends SearchActivity's search by adding every loaded profile to activity.contactModels as a view
 * type 4 row, then hiding the keyboard and redrawing the list. No keyword check happens here,
 * unlike the department and sub-company callbacks.
 */
package com.ralvebex.jiandubao.ui.activity.contact;

import com.ralvebex.jiandubao.bean.ContactLayoutModel;
import com.ralvebex.jiandubao.dbentity.ProfileEntity;

import io.realm.RealmResults;
import io.realm.RealmChangeListener;

class ProfileSearchCallback implements RealmChangeListener<RealmResults<ProfileEntity>> {
    final SearchActivity activity;
    final RealmResults results;

    ProfileSearchCallback(SearchActivity activity, RealmResults results) {
        this.activity = activity;
        this.results = results;
    }

    @Override
    public void onChange(RealmResults<ProfileEntity> element) {
        //检索联系人、更新视图
        if (results.isLoaded() && results.isValid()) {
            for (ProfileEntity profileEntity : ((RealmResults<ProfileEntity>) results)) {
                ContactLayoutModel contactModel = new ContactLayoutModel();
                contactModel.member = contactModel.getMemberModelFromDB(profileEntity);
                contactModel.viewType = 4;
                // Set on every row: true only when the pid equals dataManager.getUserId().
                contactModel.isSelf = profileEntity.getPid() == activity.dataManager.getUserId();
                activity.contactModels.add(contactModel);
            }
        }
        // Runs even for unloaded or invalid results, so the list is always redrawn.
        activity.hiddenKeyBords(activity.mSearch);
        activity.refreshList(true);
    }
}
