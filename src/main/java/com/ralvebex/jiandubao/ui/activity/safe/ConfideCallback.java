/*
 * Gson type token that lets profile JSON arrays deserialize into a typed List<ProfileModel> for
 * the confide screen.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import com.google.gson.reflect.TypeToken;

import com.ralvebex.jiandubao.bean.ProfileModel;

import java.util.List;

class ConfideCallback extends TypeToken<List<ProfileModel>> {

    final PublishSafeConfideActivity activity;

    ConfideCallback(PublishSafeConfideActivity activity) {
        this.activity = activity;
    }

}
