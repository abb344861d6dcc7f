/*
 * Lets Gson deserialize a JSON array into List<ProfileModel> for the search screen; the activity
 * reference is only stored.
 */
package com.ralvebex.jiandubao.ui.activity.jw;

import com.google.gson.reflect.TypeToken;

import com.ralvebex.jiandubao.bean.ProfileModel;

import java.util.List;

class SearchProfileTypeToken extends TypeToken<List<ProfileModel>> {
    final SearchJiWeiActivity activity;

    SearchProfileTypeToken(SearchJiWeiActivity activity) {
        this.activity = activity;
    }
}
