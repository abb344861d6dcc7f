package com.ralvebex.jiandubao.ui.activity.jw;

import b.g.a.c.a_2;

import com.ralvebex.jiandubao.bean.ProfileModel;

import java.util.List;

/**
 * Subclassed so the List<ProfileModel> argument stays readable at runtime.
 */
class ProfileListTypeToken extends a_2<List<ProfileModel>> {
    final JiWeiListActivity activity;

    ProfileListTypeToken(JiWeiListActivity activity) {
        this.activity = activity;
    }
}
