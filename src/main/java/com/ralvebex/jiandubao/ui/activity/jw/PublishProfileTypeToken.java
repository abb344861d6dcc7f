package com.ralvebex.jiandubao.ui.activity.jw;

import b.g.a.c.a_2;

import com.ralvebex.jiandubao.bean.ProfileModel;

import java.util.List;

class PublishProfileTypeToken extends a_2<List<ProfileModel>> {
    final PublishComplaintActivity activity;

    PublishProfileTypeToken(PublishComplaintActivity activity) {
        this.activity = activity;
    }
}
