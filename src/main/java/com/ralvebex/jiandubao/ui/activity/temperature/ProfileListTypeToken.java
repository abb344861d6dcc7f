/*
 * A Gson TypeToken subclass capturing List<ProfileModel>, so Gson can deserialize JSON into that
 * generic list type.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import com.google.gson.reflect.TypeToken;

import com.ralvebex.jiandubao.bean.ProfileModel;

import java.util.List;

class ProfileListTypeToken extends TypeToken<List<ProfileModel>> {
    final PublishExceptionActivity activity;

    ProfileListTypeToken(PublishExceptionActivity activity) {
        this.activity = activity;
    }
}
