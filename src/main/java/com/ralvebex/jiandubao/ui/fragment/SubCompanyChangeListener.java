/*
 * Copies sub-companies from a Realm query into the contact list and then starts loading profiles.
 * On the first notification it detaches all listeners from the query. It appends each sub-company
 * to departmentList as a DepartmentModel flagged as sub. It then adds a viewType 3 layout row for
 * every non-null entry of departmentList, marking the last one. Finally it calls loadProfiles.
 */
package com.ralvebex.jiandubao.ui.fragment;

import com.ralvebex.jiandubao.bean.ContactLayoutModel;
import com.ralvebex.jiandubao.bean.DepartmentModel;
import com.ralvebex.jiandubao.dbentity.SubCompanyEntity;

import io.realm.RealmChangeListener;

class SubCompanyChangeListener implements RealmChangeListener<io.realm.RealmResults<SubCompanyEntity>> {

    final ContactFragment contactFragment;
    final io.realm.RealmResults subCompanies;

    SubCompanyChangeListener(ContactFragment contactFragment, io.realm.RealmResults subCompanies) {
        this.contactFragment = contactFragment;
        this.subCompanies = subCompanies;
    }

    @Override
    public void onChange(io.realm.RealmResults<SubCompanyEntity> element) {
        // Removing the listeners first makes this handler run once, so later changes to the query
        // do not add duplicate departments.
        subCompanies.removeAllChangeListeners();
        if (subCompanies.isLoaded() && subCompanies.isValid()) {
            for (SubCompanyEntity o : (io.realm.RealmResults<SubCompanyEntity>) subCompanies) {
                DepartmentModel department = new DepartmentModel();
                department.setName(o.getName());
                department.setId(o.getSubcompanyId());
                department.setCompanyId(o.getCompanyId());
                department.setEmployeeCount(o.getEmployeeCount());
                department.setSub(true);
                contactFragment.departmentList.add(department);
            }
        }

        // The loop covers every entry in departmentList, not only the ones added above.
        if (contactFragment.departmentList.size() > 0) {
            for (int i = 0; i < contactFragment.departmentList.size(); i++) {
                DepartmentModel d = (DepartmentModel) contactFragment.departmentList.get(i);
                if (d != null) {
                    ContactLayoutModel layout = new ContactLayoutModel();
                    layout.viewType = 3;
                    layout.department = d;
                    // last is decided by index against the full list size, so if the final entry
                    // is null, no added row gets last set to true.
                    layout.last = i == (contactFragment.departmentList.size() - 1);
                    contactFragment.layoutItems.add(layout);
                }
            }
        }

        contactFragment.loadProfiles();
    }
}
