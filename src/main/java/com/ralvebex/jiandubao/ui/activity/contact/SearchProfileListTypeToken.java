package com.ralvebex.jiandubao.ui.activity.contact;

import com.google.gson.reflect.TypeToken;

import com.ralvebex.jiandubao.bean.ProfileModel;

import java.util.List;

/**
 * Type token for parsing the JSON list of search results.
 */
class SearchProfileListTypeToken extends TypeToken<List<ProfileModel>> {
    /**
     * The List<ProfileModel> type argument of the supertype gives showContacts the element type for
     * parsing results.
     */
    final SearchNotContactActivity activity;

    SearchProfileListTypeToken(SearchNotContactActivity activity) {
        this.activity = activity;
    }
}
