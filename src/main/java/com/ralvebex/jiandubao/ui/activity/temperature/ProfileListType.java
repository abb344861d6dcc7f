/*
 * Captures the generic type List<ProfileModel> so Gson can parse a JSON array into profile models;
 * the activity field is not read here.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import com.google.gson.reflect.TypeToken;

import com.ralvebex.jiandubao.bean.ProfileModel;

import java.util.List;

class ProfileListType extends TypeToken<List<ProfileModel>> {
    final PublishTemperatureActivity activity;

    ProfileListType(PublishTemperatureActivity activity) {
        this.activity = activity;
    }
}
