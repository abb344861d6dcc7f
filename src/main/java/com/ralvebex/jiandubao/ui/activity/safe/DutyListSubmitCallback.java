package com.ralvebex.jiandubao.ui.activity.safe;

import b.g.a.c.a_2;

import com.ralvebex.jiandubao.bean.ProfileModel;

import java.util.List;

/**
 * Declares no overrides. It only keeps the duty list activity.
 */
class DutyListSubmitCallback extends a_2<List<ProfileModel>> {

    final DutyListActivity activity;

    DutyListSubmitCallback(DutyListActivity activity) {
        this.activity = activity;
    }

}
