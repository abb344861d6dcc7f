/*
 * Gson type token that describes List<ProfileModel> for deserializing profile arrays on the duty
 * list screen.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import com.google.gson.reflect.TypeToken;

import com.ralvebex.jiandubao.bean.ProfileModel;

import java.util.List;

class DutyListResponseCallback extends TypeToken<List<ProfileModel>> {

    final DutyListActivity activity;

    DutyListResponseCallback(DutyListActivity activity) {
        this.activity = activity;
    }

}
