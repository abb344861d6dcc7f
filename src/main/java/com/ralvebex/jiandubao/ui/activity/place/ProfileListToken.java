/*
 * Gson type token that keeps the generic List<ProfileModel> type at runtime, so Gson can
 * deserialize JSON into a typed list.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import com.google.gson.reflect.TypeToken;

import com.ralvebex.jiandubao.bean.ProfileModel;

import java.util.List;

class ProfileListToken extends TypeToken<List<ProfileModel>> {

    final PublishEpidemicActivity activity;

    ProfileListToken(PublishEpidemicActivity activity) {
        super();
        this.activity = activity;
    }
}
