/*
 * Carries the generic type List<ProfileModel> for Gson deserialization of a profile array; the
 * activity reference is only stored.
 */
package com.ralvebex.jiandubao.ui.activity.jw;

import com.google.gson.reflect.TypeToken;

import com.ralvebex.jiandubao.bean.ProfileModel;

import java.util.List;

class ProfileListTypeToken extends TypeToken<List<ProfileModel>> {
    final JiWeiListActivity activity;

    ProfileListTypeToken(JiWeiListActivity activity) {
        this.activity = activity;
    }
}
