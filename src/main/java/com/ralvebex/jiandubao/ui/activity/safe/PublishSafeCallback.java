/*
 * Gson type token for List<ProfileModel>, used to parse profile JSON arrays into a typed list.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import com.google.gson.reflect.TypeToken;

import com.ralvebex.jiandubao.bean.ProfileModel;

import java.util.List;

class PublishSafeCallback extends TypeToken<List<ProfileModel>> {

    final PublishSafeActivity activity;

    PublishSafeCallback(PublishSafeActivity activity) {
        this.activity = activity;
    }

}
