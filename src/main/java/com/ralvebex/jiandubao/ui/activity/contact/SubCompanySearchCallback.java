/*
 * Filters sub-company records by keyword for SearchActivity: each match becomes a view type 3 row,
 * the type also used for department matches, in activity.contactModels, and then searchDepartments
 * runs with the same keyword, so these rows are added before the department search starts.
 */
package com.ralvebex.jiandubao.ui.activity.contact;

import com.ralvebex.jiandubao.bean.ContactLayoutModel;
import com.ralvebex.jiandubao.dbentity.SubCompanyEntity;

import io.realm.RealmResults;
import io.realm.RealmChangeListener;

class SubCompanySearchCallback implements RealmChangeListener<RealmResults<SubCompanyEntity>> {
    final SearchActivity activity;
    final RealmResults results;
    final String keyword;

    SubCompanySearchCallback(SearchActivity activity, RealmResults results, String keyword) {
        this.activity = activity;
        this.results = results;
        this.keyword = keyword;
    }

    @Override
    public void onChange(RealmResults<SubCompanyEntity> element) {
        if (results.isLoaded() && results.isValid()) {
            for (SubCompanyEntity subCompanyEntity : ((RealmResults<SubCompanyEntity>) results)) {
                // Case-sensitive substring match; null names are skipped, and an empty keyword
                // matches every named sub-company.
                if (subCompanyEntity.getName() != null && subCompanyEntity.getName()
                        .contains(keyword)) {
                    ContactLayoutModel contactModel = new ContactLayoutModel();
                    contactModel.department = contactModel.getModelFromDB(subCompanyEntity);
                    contactModel.viewType = 3;
                    activity.contactModels.add(contactModel);
                }
            }
        }
        // Reached on every path, including unloaded or invalid results.
        activity.searchDepartments(keyword);
    }
}
