package com.ralvebex.jiandubao.ui.activity.place;

import b.g.a.c.a_2;

import com.ralvebex.jiandubao.bean.ProfileModel;

import java.util.List;

/**
 * Subclassing keeps List<ProfileModel> in the generic superclass signature, which reflection can
 * read at runtime.
 */
class ProfileListTypeToken extends a_2<List<ProfileModel>> {
    final PublishDisinfectActivity activity;

    ProfileListTypeToken(PublishDisinfectActivity activity) {
        this.activity = activity;
    }
}
