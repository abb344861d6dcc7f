package com.ralvebex.jiandubao.ui.activity.contact;

import com.ralvebex.jiandubao.bean.ContactLayoutModel;
import com.ralvebex.jiandubao.dbentity.SubCompanyEntity;

import io.realm.Ca;
import io.realm.RealmChangeListener;

class SubCompanySearchCallback implements RealmChangeListener<Ca<SubCompanyEntity>> {
    final SearchActivity activity;
    final Ca results;
    final String keyword;

    SubCompanySearchCallback(SearchActivity activity, Ca results, String keyword) {
        this.activity = activity;
        this.results = results;
        this.keyword = keyword;
    }

    @Override
    public void onChange(Ca<SubCompanyEntity> element) {
        // This is the first search step: sub-companies, then departments, then profiles.
        if (results.isLoaded() && results.b()) {
            for (SubCompanyEntity subCompanyEntity : ((Ca<SubCompanyEntity>) results)) {
                // Matching is a plain, case-sensitive substring test; null names are skipped.
                if (subCompanyEntity.getName() != null && subCompanyEntity.getName()
                        .contains(keyword)) {
                    ContactLayoutModel contactModel = new ContactLayoutModel();
                    contactModel.department = contactModel.getModelFromDB(subCompanyEntity);
                    contactModel.viewType = 3;
                    activity.contactModels.add(contactModel);
                }
            }
        }
        // The department search runs on every change, loaded or not, so the chain always
        // continues.
        activity.searchDepartments(keyword);
    }
}
