/*
 * Supplies the generic type List<ProfileModel> to Gson for reading a profile array; the activity
 * reference is only stored.
 */
package com.ralvebex.jiandubao.ui.activity.jw;

import com.google.gson.reflect.TypeToken;

import com.ralvebex.jiandubao.bean.ProfileModel;

import java.util.List;

class PublishProfileTypeToken extends TypeToken<List<ProfileModel>> {
    final PublishComplaintActivity activity;

    PublishProfileTypeToken(PublishComplaintActivity activity) {
        this.activity = activity;
    }
}
