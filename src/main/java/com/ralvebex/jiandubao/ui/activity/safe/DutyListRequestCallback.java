/*
 * Gson type token for List<ProfileModel>, built as a subclass so the generic element type survives
 * erasure.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import com.google.gson.reflect.TypeToken;

import com.ralvebex.jiandubao.bean.ProfileModel;

import java.util.List;

class DutyListRequestCallback extends TypeToken<List<ProfileModel>> {

    final DutyListActivity activity;

    DutyListRequestCallback(DutyListActivity activity) {
        this.activity = activity;
    }

}
