/*
 * Turns profile rows from a Realm query into contact list entries on ContactFragment. On each
 * notification, every profile whose pid is not yet a key in memberMap is copied into a
 * ProfileModel, recorded in memberMap and appended to layoutItems as a viewType 4 row. The
 * fragment's list is then refreshed. Because memberMap is checked first, repeated notifications
 * add each pid at most once.
 */
package com.ralvebex.jiandubao.ui.fragment;

import com.ralvebex.jiandubao.bean.ContactLayoutModel;
import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.dbentity.ProfileEntity;

import io.realm.RealmChangeListener;

class ProfileChangeListener implements RealmChangeListener<io.realm.RealmResults<ProfileEntity>> {

    final ContactFragment contactFragment;
    final io.realm.RealmResults profiles;

    ProfileChangeListener(ContactFragment contactFragment, io.realm.RealmResults profiles) {
        this.contactFragment = contactFragment;
        this.profiles = profiles;
    }

    @Override
    public void onChange(io.realm.RealmResults<ProfileEntity> element) {
        // If the results are not loaded or isValid() is false, no rows are added, but refreshList still
        // runs.
        if (profiles.isLoaded() && profiles.isValid()) {
            // Iterates the stored results rather than the element passed in; the cast is needed
            // because the field is a raw RealmResults.
            for (ProfileEntity o : (io.realm.RealmResults<ProfileEntity>) profiles) {
                // Skip members that are already listed
                if (contactFragment.memberMap.containsKey(o.getPid())) {
                    continue;
                }

                ProfileModel profile = new ProfileModel();
                profile.setAvatar(o.getAvatar());
                profile.setName(o.getName());
                profile.setJobName(o.getJobName());
                profile.setPhone(o.getPhone());
                profile.setRemark(o.getRemark());
                profile.setRealname(o.getRealname());
                profile.setAvatar(o.getAvatar());
                profile.setAvatarIcon(o.getAvatarIcon());
                profile.setCompanyId(o.getCompanyId());
                profile.setDepartmentId(o.getDepartmentId());
                profile.setEmployeeId(o.getEmployeeId());
                profile.setUid(o.getPid());
                // Recording the pid here is what makes later notifications skip this member.
                contactFragment.memberMap.put(profile.getUid(), profile);
                ContactLayoutModel layout = new ContactLayoutModel();
                layout.viewType = 4;

                // The row is marked as the user's own entry when its pid equals the uid held by
                // dataManager.
                if (profile.getUid() == contactFragment.dataManager.getUid()) {
                    layout.isSelf = true;
                }

                layout.member = profile;
                contactFragment.layoutItems.add(layout);
            }
        }
        contactFragment.refreshList();
    }
}
