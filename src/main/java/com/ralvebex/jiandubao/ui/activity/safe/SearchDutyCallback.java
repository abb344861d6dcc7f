/*
 * Gson type token for List<ProfileModel>, used when parsing duty search results into a typed list.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import com.google.gson.reflect.TypeToken;

import com.ralvebex.jiandubao.bean.ProfileModel;

import java.util.List;

class SearchDutyCallback extends TypeToken<List<ProfileModel>> {

    final SearchDutyActivity activity;

    SearchDutyCallback(SearchDutyActivity activity) {
        this.activity = activity;
    }
}
