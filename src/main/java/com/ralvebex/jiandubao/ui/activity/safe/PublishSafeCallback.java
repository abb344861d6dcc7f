package com.ralvebex.jiandubao.ui.activity.safe;

import b.g.a.c.a_2;

import com.ralvebex.jiandubao.bean.ProfileModel;

import java.util.List;

/**
 * Declares no overrides. It only keeps the publish activity.
 */
class PublishSafeCallback extends a_2<List<ProfileModel>> {

    final PublishSafeActivity activity;

    PublishSafeCallback(PublishSafeActivity activity) {
        this.activity = activity;
    }

}
