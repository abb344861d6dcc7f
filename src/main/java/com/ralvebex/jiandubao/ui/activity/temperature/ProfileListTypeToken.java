package com.ralvebex.jiandubao.ui.activity.temperature;

import b.g.a.c.a_2;

import com.ralvebex.jiandubao.bean.ProfileModel;

import java.util.List;

/**
 * Fixes the base type's argument to List<ProfileModel>.
 */
class ProfileListTypeToken extends a_2<List<ProfileModel>> {
    final PublishExceptionActivity activity;

    ProfileListTypeToken(PublishExceptionActivity activity) {
        this.activity = activity;
    }
}
