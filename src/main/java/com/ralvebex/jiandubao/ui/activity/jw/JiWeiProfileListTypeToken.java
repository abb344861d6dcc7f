/*
 * A TypeToken subclass that captures List<ProfileModel> so Gson can read a JSON array into profile
 * models; the activity reference is only stored.
 */
package com.ralvebex.jiandubao.ui.activity.jw;

import com.google.gson.reflect.TypeToken;

import com.ralvebex.jiandubao.bean.ProfileModel;

import java.util.List;

class JiWeiProfileListTypeToken extends TypeToken<List<ProfileModel>> {
    JiWeiProfileListTypeToken(JiWeiListActivity activity) {
        this.activity = activity;
    }

    final JiWeiListActivity activity;
}
