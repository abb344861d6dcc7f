package com.ralvebex.jiandubao.ui.activity.place;

import com.google.gson.reflect.TypeToken;

import com.ralvebex.jiandubao.bean.ProfileModel;

import java.util.List;

/**
 * Gson TypeToken subclass that captures List<ProfileModel> as a runtime type, so a JSON array can
 * be parsed into a list of ProfileModel.
 */
class ProfileListTypeToken extends TypeToken<List<ProfileModel>> {
    final PublishDisinfectActivity activity;

    ProfileListTypeToken(PublishDisinfectActivity activity) {
        this.activity = activity;
    }
}
