package com.ralvebex.jiandubao.ui.activity.safe;

import b.g.a.c.a_2;

import com.ralvebex.jiandubao.bean.ProfileModel;

import java.util.List;

/**
 * Declares no overrides. It only keeps the confide activity.
 */
class ConfideCallback extends a_2<List<ProfileModel>> {

    final PublishSafeConfideActivity activity;

    ConfideCallback(PublishSafeConfideActivity activity) {
        this.activity = activity;
    }

}
