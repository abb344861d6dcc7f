/*
 * Turns loaded department records into list rows for DepartmentActivity, then starts the member
 * load. On the first change notification it detaches every listener on the results, appends one
 * view type 3 row per department to activity.items, and then calls loadMembersFromDb.
 */
package com.ralvebex.jiandubao.ui.activity.contact;

import com.ralvebex.jiandubao.bean.ContactLayoutModel;
import com.ralvebex.jiandubao.bean.DepartmentModel;
import com.ralvebex.jiandubao.dbentity.DepartmentEntity;

import io.realm.RealmResults;
import io.realm.RealmChangeListener;

class DepartmentLoadCallback implements RealmChangeListener<RealmResults<DepartmentEntity>> {
    final DepartmentActivity activity;
    final RealmResults results;

    DepartmentLoadCallback(DepartmentActivity activity, RealmResults results) {
        this.activity = activity;
        this.results = results;
    }

    @Override
    public void onChange(RealmResults<DepartmentEntity> element) {
        // Detaching first keeps later database updates from appending the same departments again.
        results.removeAllChangeListeners();
        if (results.isLoaded() && results.isValid()) {
            for (int i = 0; i < results.size(); i++) {
                DepartmentEntity studentRealmProxy = (DepartmentEntity) results.get(i);
                DepartmentModel departModel = new DepartmentModel();
                departModel.setName(studentRealmProxy.getName());
                departModel.setId(studentRealmProxy.getDid());
                departModel.setCompanyId(studentRealmProxy.getCompanyId());
                departModel.setEmployeeCount(studentRealmProxy.getEmployeeCount());
                departModel.setSub(false);

                ContactLayoutModel departLayoutModel = new ContactLayoutModel();
                departLayoutModel.viewType = 3;
                departLayoutModel.department = departModel;
                // Only the final row is flagged; with 3 departments, i = 2 gives last = true.
                departLayoutModel.last = (i == results.size() - 1);
                activity.items.add(departLayoutModel);
            }
        }
        // Runs on every path, so an unloaded or invalid result still moves on to the members.
        activity.loadMembersFromDb();
    }
}
