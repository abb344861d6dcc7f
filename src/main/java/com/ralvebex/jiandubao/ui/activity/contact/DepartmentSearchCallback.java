/*
 * Filters department records by keyword for SearchActivity, adds each match to
 * activity.contactModels as a view type 3 row, then passes the same keyword to searchProfiles so
 * contacts are searched next.
 */
package com.ralvebex.jiandubao.ui.activity.contact;

import com.ralvebex.jiandubao.bean.ContactLayoutModel;
import com.ralvebex.jiandubao.dbentity.DepartmentEntity;

import io.realm.RealmResults;
import io.realm.RealmChangeListener;

/**
 * 部门搜索响应
 */
class DepartmentSearchCallback implements RealmChangeListener<RealmResults<DepartmentEntity>> {
    final SearchActivity activity;
    final RealmResults results;
    final String keyword;

    DepartmentSearchCallback(SearchActivity activity, RealmResults results, String keyword) {
        this.activity = activity;
        this.results = results;
        this.keyword = keyword;
    }

    @Override
    public void onChange(RealmResults<DepartmentEntity> element) {
        //检索部门
        if (results.isLoaded() && results.isValid()) {
            for (DepartmentEntity departEntity : ((RealmResults<DepartmentEntity>) results)) {
                // String.contains is case-sensitive; null names are skipped, and an empty keyword
                // matches every named department.
                if (departEntity.getName() != null && departEntity.getName()
                        .contains(keyword)) {
                    ContactLayoutModel contactModel = new ContactLayoutModel();
                    contactModel.department = contactModel.getModelFromDB(departEntity);
                    contactModel.viewType = 3;

                    activity.contactModels.add(contactModel);
                }
            }
        }
        //搜索联系人
        activity.searchProfiles(keyword);
    }
}
