package com.ralvebex.jiandubao.ui.activity.contact;

import com.google.gson.reflect.TypeToken;

import com.ralvebex.jiandubao.bean.ProfileModel;

import java.util.List;

/**
 * Type token for parsing a JSON list of profiles.
 */
class ProfileListTypeToken extends TypeToken<List<ProfileModel>> {
    /**
     * The List<ProfileModel> type argument of the supertype carries the element type for parsing.
     */
    final AddInnerContactActivity activity;

    ProfileListTypeToken(AddInnerContactActivity activity) {
        this.activity = activity;
    }
}
