package com.ralvebex.jiandubao.ui.activity.place;

import b.g.a.c.a_2;

import com.ralvebex.jiandubao.bean.ProfileModel;

import java.util.List;

/**
 * ProfileModel 列表的泛型类型
 */
class ProfileListTypeToken2 extends a_2<List<ProfileModel>> {

    /**
     * As a subclass, it records List<ProfileModel> as its superclass type argument, which remains
     * readable at runtime.
     */
    final PublishProtectionActivity activity;

    ProfileListTypeToken2(PublishProtectionActivity activity) {
        this.activity = activity;
    }
}
