/*
 * Builds member rows for DepartmentActivity from loaded profile records, then shows the screen.
 * The first change notification detaches all listeners on the results, copies each ProfileEntity
 * into a ProfileModel, wraps it as a view type 4 row, appends it to activity.items and finally
 * calls showContent.
 */
package com.ralvebex.jiandubao.ui.activity.contact;

import com.ralvebex.jiandubao.bean.ContactLayoutModel;
import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.dbentity.ProfileEntity;

import io.realm.RealmResults;
import io.realm.RealmChangeListener;

class ProfileLoadCallback implements RealmChangeListener<RealmResults<ProfileEntity>> {
    final DepartmentActivity activity;
    final RealmResults results;

    ProfileLoadCallback(DepartmentActivity activity, RealmResults results) {
        this.activity = activity;
        this.results = results;
    }

    @Override
    public void onChange(RealmResults<ProfileEntity> element) {
        // Detaching first stops later database updates from appending duplicate member rows.
        results.removeAllChangeListeners();
        if (results.isLoaded() && results.isValid()) {
            for (ProfileEntity profileEntity : ((RealmResults<ProfileEntity>) results)) {
                ProfileModel profileModel = new ProfileModel();
                profileModel.setAvatar(profileEntity.getAvatar());
                profileModel.setName(profileEntity.getName());
                profileModel.setJobName(profileEntity.getJobName());
                profileModel.setPhone(profileEntity.getPhone());
                profileModel.setRemark(profileEntity.getRemark());
                profileModel.setRealname(profileEntity.getRealname());
                profileModel.setAvatar(profileEntity.getAvatar());
                profileModel.setAvatarIcon(profileEntity.getAvatarIcon());
                profileModel.setCompanyId(profileEntity.getCompanyId());
                profileModel.setEmployeeId(profileEntity.getEmployeeId());
                // The entity's pid becomes the model's uid, which the self check below compares.
                profileModel.setUid(profileEntity.getPid());

                ContactLayoutModel contactModel = new ContactLayoutModel();
                contactModel.viewType = 4;
                // Numeric equality with the current user id; e.g. pid 42 and user id 42 set
                // isSelf, while any other pid leaves it unchanged.
                if (profileModel.getUid() == activity.dataManager.getUserId()) {
                    contactModel.isSelf = true;
                }
                contactModel.member = profileModel;
                activity.items.add(contactModel);
            }
        }
        // Runs on every path, even when no rows were added.
        activity.showContent();
    }
}
