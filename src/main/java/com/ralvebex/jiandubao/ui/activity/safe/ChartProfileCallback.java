/*
 * Gson type token for List<ProfileModel>. Gson reads the element type from this subclass's generic
 * superclass.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import com.google.gson.reflect.TypeToken;

import com.ralvebex.jiandubao.bean.ProfileModel;

import java.util.List;

class ChartProfileCallback extends TypeToken<List<ProfileModel>> {

    final ChartMainActivity activity;

    ChartProfileCallback(ChartMainActivity activity) {
        this.activity = activity;
    }

}
