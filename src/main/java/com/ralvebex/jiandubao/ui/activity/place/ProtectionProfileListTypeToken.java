/*
 * Gson type token whose generic superclass captures List<ProfileModel>, so getType() returns that
 * parameterized type for parsing a JSON array of profiles.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import com.google.gson.reflect.TypeToken;

import com.ralvebex.jiandubao.bean.ProfileModel;

import java.util.List;

/**
 * ProfileModel 列表的泛型类型
 */
class ProtectionProfileListTypeToken extends TypeToken<List<ProfileModel>> {

    final PublishProtectionActivity activity;

    ProtectionProfileListTypeToken(PublishProtectionActivity activity) {
        this.activity = activity;
    }
}
