package com.ralvebex.jiandubao.ui.activity.safe;

import b.g.a.c.a_2;

import com.ralvebex.jiandubao.bean.ProfileModel;

import java.util.List;

/**
 * Declares no overrides. It only keeps the search activity.
 */
class SearchDutyCallback extends a_2<List<ProfileModel>> {

    final SearchDutyActivity activity;

    SearchDutyCallback(SearchDutyActivity activity) {
        this.activity = activity;
    }
}
